/*
 * Each QR error-correction level carries its two-bit format code; use bits, not ordinal().
 */
package app.qrcode.ecc;

public enum ErrorLevel {
  L(0x1),
  M(0x0),
  Q(0x3),
  H(0x2);

  public final int bits;

  private ErrorLevel(int bits) {
    this.bits = bits;
  }
}
