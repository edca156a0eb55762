// Stand-in for an activity result contract: what a registered request asks another activity for.
package androidx.activity.result.contract;

public class ResultContract {
}
