/*
 * Holds five fixed int arrays as public static constants. The abstract class declares no other
 * members, so it serves only through these fields.
 */
package resources;

public abstract class ResourceIds {
  public static final int[] firstAttrs = {
    16843173,
    16843551,
    16844359,
    2130968627,
    2130969253
  };
  public static final int[] secondAttrs = {
    2130969128,
    2130969129,
    2130969130,
    2130969131,
    2130969132,
    2130969133,
    2130969134
  };
  public static final int[] thirdAttrs = {
    16844082,
    16844083,
    16844095,
    16844143,
    16844144,
    2130969126,
    2130969135,
    2130969136,
    2130969137,
    2130969923
  };
  public static final int[] fourthAttrs = {
    16843165,
    16843166,
    16843169,
    16843170,
    16843171,
    16843172,
    16843265,
    16843275,
    16844048,
    16844049,
    16844050,
    16844051
  };
  /**
   * Its first value is also the first value of firstAttrs.
   */
  public static final int[] fifthAttrs = {
    16843173,
    16844052
  };
}
