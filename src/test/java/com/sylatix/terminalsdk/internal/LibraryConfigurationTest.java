package com.sylatix.terminalsdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;

import java.io.BufferedReader;
import java.io.StringReader;
import java.nio.BufferUnderflowException;

import org.junit.Test;

public class LibraryConfigurationTest {

    // Payments start from a LibraryConfiguration (initializeLibrary() makes the TransactionThread and
    // hands back the TransactionHandler); its class cannot load: its static block reads 823 chars of its
    // hidden-string table from an empty string (LibraryConfiguration.java:72).
    @Test
    public void configurationStopsAtItsHiddenStringTable() {
        Throwable failure = assertThrows(Throwable.class, LibraryConfiguration::new);
        while (failure.getCause() != null) {
            failure = failure.getCause();
        }
        assertTrue(failure instanceof BufferUnderflowException);
        assertEquals("com.sylatix.terminalsdk.internal.LibraryConfiguration", failure.getStackTrace()[1].getClassName());

        // an application record reads its AID and kernel id; its TLVs need the profiles of an initialized library
        TlvRecord record = new Gson().fromJson("{\"aid\":\"A0000000041010\",\"kernelID\":\"02\",\"data\":[\"9F1A\"]}",
                TlvRecord.class);
        assertEquals("A0000000041010", record.getAid());
        assertEquals("02", record.getKernelID());
        ProfileRepository.instance = null;
        LibraryUncheckedException missing = assertThrows(LibraryUncheckedException.class, record::parseTags);
        assertEquals(ExceptionCode.X0120, missing.getCode());
    }

    @Test
    public void dataDictionaryMustHoldTags() {
        LibraryUncheckedException absent = assertThrows(LibraryUncheckedException.class,
                () -> TagParser.parseTags(new BufferedReader(new StringReader("{}"))));
        assertEquals(ExceptionCode.X6F31, absent.getCode());
        LibraryUncheckedException empty = assertThrows(LibraryUncheckedException.class,
                () -> TagParser.parseTags(new BufferedReader(new StringReader("{\"dataDictionary\":[]}"))));
        assertEquals(ExceptionCode.X6F32, empty.getCode());
        LibraryUncheckedException broken = assertThrows(LibraryUncheckedException.class,
                () -> TagParser.parseTags(new BufferedReader(new StringReader("{\"dataDictionary\":"))));
        assertEquals(ExceptionCode.X0133, broken.getCode());
    }
}
