/* Stand-in for the old Mintegral SDK entry type (com.mintegral.msdk), which the ad-quality SDK names by class. */
package com.mintegral.msdk

interface MIntegralSDK
