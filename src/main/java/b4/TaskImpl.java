package b4;

/** A value that stays null until it is set. */
public final class TaskImpl {
    /**
     * This field must stay volatile, because TaskUtils's AtomicReferenceFieldUpdater rejects
     * non-volatile fields.
     */
    public volatile Object value;
}
