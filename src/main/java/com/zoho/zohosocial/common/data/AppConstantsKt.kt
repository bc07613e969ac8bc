package com.zoho.zohosocial.common.data
