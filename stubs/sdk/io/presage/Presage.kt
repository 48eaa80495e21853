/* Stand-in for Ogury's Presage entry class (io.presage): only named by the ad-quality SDK's class lookup. */
package io.presage

class Presage
