/* Stands in for Start.io's job scheduler service (com.startapp.sdk.jobs) whose class ServiceFactory 5 names. */
package com.startapp.sdk.jobs

class SchedulerService
