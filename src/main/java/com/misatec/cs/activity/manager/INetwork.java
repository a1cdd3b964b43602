/*
 * A single check, implemented by LoginManager, for whether a network connection can be used now.
 */
package com.misatec.cs.activity.manager;

/**
 * Whether the network can be used now.
 */
public interface INetwork {
	boolean isNetworkConnectied();
}
