/*
 * Stand-in for the device location service (not rebuilt): told of each fix.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);
}
