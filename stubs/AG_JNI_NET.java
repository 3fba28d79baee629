// Stand-in for the network part of the dongle maker's Windows library, which can't be had here.
// UpdateDongle only constructs it.
public class AG_JNI_NET {
}
