package com.ixtafen.ravenlink.api
