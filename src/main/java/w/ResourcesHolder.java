package w;

public final class ResourcesHolder {
    public static final Object LOCK = new Object();
}
