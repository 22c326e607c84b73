package com.google.firebase.auth;

/** Stand-in for Firebase Auth's GetTokenResult. */
public class GetTokenResult {
}
