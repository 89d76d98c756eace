/*
 * Stand-in for android.support.design.widget.TabLayout of the design support library, which no
 * registry serves. MoreFragment only declares a field of this type, so this is the bare type.
 */
package android.support.design.widget;

/**
 * Not a view, unlike the library's TabLayout.
 */
public class TabLayout {
}
