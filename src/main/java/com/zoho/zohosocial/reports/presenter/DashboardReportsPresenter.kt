/*
 * Declares the dashboard reports presenter role, which carries no operations to implement.
 */
package com.zoho.zohosocial.reports.presenter

interface DashboardReportsPresenter { }
