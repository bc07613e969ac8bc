/*
 * Marks the dashboard reports interactor role, which declares no operations to implement.
 */
package com.zoho.zohosocial.reports.model

interface DashboardReportsInteractor { }
