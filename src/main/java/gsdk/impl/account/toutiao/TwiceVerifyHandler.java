package gsdk.impl.account.toutiao;

/**
 * The host dependency handed to the verification library by SharkProcessingDialog.
 */
public class TwiceVerifyHandler implements com.bytedance.bdturing.d {
}
