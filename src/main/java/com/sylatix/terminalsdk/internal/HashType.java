/*
 * Names the JSON resource files the kernel reads, one constant per file with its exact file name.
 * KernelResources passes a constant to openReader and then to verifyDigest, so both steps use that
 * one name.
 */
package com.sylatix.terminalsdk.internal;

/** The kernel's resource files, each read through the resource provider under its name. */
enum HashType {
    MANIFEST("manifest.json"),
    CAP_KEYS("capKeys.json"),
    CERTIFICATE_REVOCATION_LIST("certificateRevocationList.json"),
    READER_PROFILE("readerProfile.json"),
    READER_INIT("readerInit.json"),
    READER_DATA("readerData.json"),
    READER_ACTIVATE("readerActivate.json"),
    READER_PROFILES("readerProfiles.json"),
    READER_INITIALISE_PROFILES("readerInitialiseProfiles.json"),
    READER_ACTIVATE_PROFILES("readerActivateProfiles.json"),
    TERMINAL_PROFILES("terminalProfiles.json"),
    DATA_PROFILES("dataProfiles.json"),
    TERMINAL_DICTIONARY("terminalDictionary.json"),
    EMV_DATA_DICTIONARY("emvDataDictionary.json"),
    DEFAULT_TERMINAL_DATA("defaultTerminalData.json"),
    EXCEPTION_FILE("exceptionFile.json"),
    REFERENCE_TAGS("referenceTags.json"),
    ADDITIONAL_INFO("additionalInfo.json"),
    /**
     * The name spells nonv3 in lower case, unlike the constant, so the stored string, not the
     * constant's name, must match the file.
     */
    NON_V3_TAG_NAMES("nonv3TagNames.json"),
    V3_DATA_DICTIONARY("v3DataDictionary.json");

    private final String resourceName;

    HashType(String resourceName) {
        this.resourceName = resourceName;
    }

    String getResourceName() {
        return resourceName;
    }
}
