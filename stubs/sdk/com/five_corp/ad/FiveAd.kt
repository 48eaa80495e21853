/* Stand-in for the FiveAd SDK (com.five_corp.ad): the ad interface's listener setter and the listener type. */
package com.five_corp.ad

interface FiveAdListener

interface FiveAdInterface { fun setListener(listener: FiveAdListener?) }
