/*
 * Marker type for payment plugins that adds nothing to PluginManager.IPlugin.
 */
package com.brabelor.cocos;

public interface IPayPlugin extends PluginManager.IPlugin {

}
