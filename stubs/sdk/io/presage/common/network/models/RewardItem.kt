/* Stand-in for Ogury's Presage reward item (io.presage.common.network.models): only named by the ad-quality SDK's class lookup. */
package io.presage.common.network.models

class RewardItem
