/*
 * Holds two public static int arrays. Being final fixes only the array references, so callers can
 * still overwrite the elements.
 */
package app.ui.styles;

public abstract class StyleableIds {

    /**
     * Attribute resource ids.
     */
    public static final int[] attrIds = {
            2130969252,
            2130969716,
    };

    /**
     * Styleable attribute resource ids.
     */
    public static final int[] styleableFlags = {
            16842931,
            2130969269,
            2130969270,
            2130969271,
            2130969320,
            2130969333,
            2130969334,
    };

}
