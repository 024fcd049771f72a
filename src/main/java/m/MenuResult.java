package m;

/** The hovered item of a submenu. */
public final class MenuResult {
}
