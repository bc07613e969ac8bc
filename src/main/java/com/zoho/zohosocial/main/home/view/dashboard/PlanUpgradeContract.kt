package com.zoho.zohosocial.main.home.view.dashboard

/**
 * Plan Upgrade contract
 */
interface PlanUpgradeContract
