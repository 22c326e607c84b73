package com.facebook;

/** Stand-in for the Facebook SDK's CallbackManager. */
public interface CallbackManager {
}
