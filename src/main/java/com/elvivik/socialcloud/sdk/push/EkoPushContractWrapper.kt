package com.elvivik.socialcloud.sdk.push

/**
 * Holds the contract set up by AmityCoreClient.setup, for the push provider modules.
 */
object EkoPushContractWrapper {

    private lateinit var contract: EkoPushContract

    @JvmStatic
    fun init(contract: EkoPushContract) {
        this.contract = contract
    }

    @JvmStatic
    fun get(): EkoPushContract = contract
}
