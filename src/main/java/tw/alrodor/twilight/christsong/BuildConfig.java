package tw.alrodor.twilight.christsong;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
