package b4;

/** A value that stays null until it is set. */
public final class TaskImpl {
    public static final int MODE = 0;
    public volatile Object value;
}
