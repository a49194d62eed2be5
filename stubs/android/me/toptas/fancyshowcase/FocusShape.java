// Stand-in for the FancyShowCaseView library (not served here): the shape of the highlight drawn
// around the view a guide step points at.
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE,
    ROUNDED_RECTANGLE
}
