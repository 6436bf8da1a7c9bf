package gsdk.impl.account.toutiao;

/**
 * The host dependency handed to the verification library by BdTruingImpl.
 */
public class BdTuringDependency implements com.bytedance.bdturing.d {
}
