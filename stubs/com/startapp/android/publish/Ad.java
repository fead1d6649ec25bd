// Stand-in for the ad SDK's ad type: no ad service is reached here.
package com.startapp.android.publish;

public class Ad {
}
