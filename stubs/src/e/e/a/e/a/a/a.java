package e.e.a.e.a.a;

/**
 * Stand-in for Play Core's AppUpdateInfo under its obfuscated name: o() = availability
 * (1 none, 2 available, 3 in progress), a() = available version code, e() = staleness days,
 * l() = install status (11 = downloaded), j(options) = non-null when that update type is allowed.
 */
public class a {
    private final int availability;
    private final int versionCode;
    private final int installStatus;

    public a(int availability, int versionCode, int installStatus) {
        this.availability = availability;
        this.versionCode = versionCode;
        this.installStatus = installStatus;
    }

    public int o() {
        return availability;
    }

    public int a() {
        return versionCode;
    }

    public Integer e() {
        return availability == 2 ? 0 : null;
    }

    public int l() {
        return installStatus;
    }

    public Object j(c_2 options) {
        return availability == 2 || availability == 3 ? options : null;
    }
}
