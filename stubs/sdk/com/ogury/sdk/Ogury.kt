/* Stand-in for the Ogury SDK entry class (com.ogury.sdk): only named by the ad-quality SDK's class lookup. */
package com.ogury.sdk

class Ogury
