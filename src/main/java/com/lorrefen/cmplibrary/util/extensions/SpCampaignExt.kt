/*
 * True when at least one campaign in the list has the CCPA type, and false for an empty list.
 */
package com.lorrefen.cmplibrary.util.extensions

import com.lorrefen.cmplibrary.exception.CampaignType
import com.lorrefen.cmplibrary.model.exposed.SpCampaign

internal fun List<SpCampaign>.containsCcpa(): Boolean = this.find { it.campaignType == CampaignType.CCPA } != null
