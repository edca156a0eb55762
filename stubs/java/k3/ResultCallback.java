// Stand-in for an activity result callback; the int is the variant number the library's shared
// class was built with, kept and read by nothing.
package k3;

public final class ResultCallback {
    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }
}
