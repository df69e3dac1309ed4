/*
 * Holds a card reader's configuration, filled by chained with... calls that store providers and
 * listeners and turned by initializeLibrary into a running session: it checks for card
 * communication providers, a transaction observer and a resource provider, initializes
 * repositories and resources, creates a TransactionThread and returns a TransactionHandler over
 * it. selectProfile feeds refreshProfile, which applies the contact or contactless sub-profile
 * matching the current provider's interface type. Messages and reflectively called class and
 * method names come from static decoding helpers reading static tables. withResourceProvider must
 * come before initializeLibrary, and selectProfile and update need the reader session
 * initializeLibrary creates.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.ConfigurationInterface;
import com.sylatix.terminalsdk.TransactionInterface;
import com.sylatix.terminalsdk.exception.ConfigurationException;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.exception.ReaderBusyException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.listeners.CardCommunicationProvider;
import com.sylatix.terminalsdk.listeners.CardholderConfirmationProvider;
import com.sylatix.terminalsdk.listeners.DEKListener;
import com.sylatix.terminalsdk.listeners.DisplayProvider;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.listeners.ScriptProvider;
import com.sylatix.terminalsdk.listeners.TransactionOutcomeObserver;
import com.sylatix.terminalsdk.listeners.TransactionProcessLogger;
import com.sylatix.terminalsdk.listeners.VerificationMethodProvider;
import com.sylatix.terminalsdk.objects.ContactBehavior;
import com.sylatix.terminalsdk.objects.ContentType;
import com.sylatix.terminalsdk.utility.TLVUtility;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.security.NoSuchAlgorithmException;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public final class LibraryConfiguration implements ConfigurationInterface {

    /**
     * Installs the byte table read by decodeConnect and sets dashboardOffset; the static
     * initializer calls it once, right after initStringKeys.
     */
    static void initConnect() {
        connectBytes = new byte[] {  };
        dashboardOffset = 84;
    }

    /**
     * Installs the byte table read by decodeWithStringKey and sets keyOffset to 246, replacing the
     * 0 the static initializer assigns just before the call.
     */
    static void initStringKeys() {
        stringKeyBytes = new byte[] {  };
        keyOffset = 246;
    }

    /**
     * Set to 246 by initStringKeys; withCardCommunication masks it with 0x15b, so with this value
     * the offset handed to decodeWithStringKey is 246 & 0x15b = 82.
     */
    public static int keyOffset;
    private static byte[] connectBytes;
    public static byte[] stringKeyBytes = null;
    /**
     * rotationState and rotationIndex are static counters that most methods advance modulo 128, so
     * every instance and thread shares them; decodeText reads rotationIndex to choose its
     * per-character path.
     */
    private static int rotationState;
    private static int rotationIndex;
    public static int dashboardOffset = 0;
    /**
     * Static, so it is shared by all instances; each successful withResourceProvider call
     * overwrites it with the MANIFEST entry read from the manifest resource.
     */
    public static ConfigHashes manifest;
    /**
     * charTable holds the 823 chars decodeText reads by position, and xorKey is mixed into every
     * char that method produces.
     */
    private static char[] charTable;
    private static long xorKey;

    static {
        // Any failure while building the tables goes through reThrow unchanged, so class
        // initialization itself fails and no method can run with half-filled tables.
        try {
            keyOffset = 0;
            initStringKeys();
            initConnect();
            rotationState = 0;
            rotationIndex = 1;
            xorKey = -2315057369398701804L;
            // The literal's ISO-8859-1 bytes are viewed as big-endian chars, two bytes per char,
            // and copied into the table.
            char[] arr = new char[823];
            ByteBuffer.wrap(""
                    .getBytes("ISO-8859-1")).asCharBuffer().get(arr, 0, 823);
            charTable = arr;
        } catch (Throwable e) {
            throw LibraryConfiguration.reThrow(e);
        }
    }


    /**
     * Builds a string of 62 - length bytes: the first byte is 111 - 4 * base and each following
     * byte is the previous one minus the next stringKeyBytes entry, reading from offset + 4
     * onward. For example length 60 gives two bytes, the second being the first minus
     * stringKeyBytes[offset + 4].
     */
    private static String decodeWithStringKey(int offset, short base, short length) {
        offset = offset + 4;
        int value = 111 - (base * 4);
        int size = 62 - length;
        byte[] key = stringKeyBytes;
        byte[] result = new byte[size];
        int pos = 0;
        int end = size - 1;
        if (key == null) {
            value = -offset + end;
            offset++;
            pos = 0;
        }
        while (true) {
            result[pos] = (byte) value;
            if (pos == end) break;
            byte b = key[offset];
            pos++;
            offset++;
            value = -b + value;
        }
        // The hibyte constructor with 0 turns each byte into the char with that low byte and a
        // zero high byte, so the bytes map to chars 0 to 255.
        return new String(result, 0);
    }


    /**
     * Builds a string of 8 + len bytes: the first is 106 - 3 * m, and each next one adds
     * connectBytes[offset] - 3 while offset walks forward from 79 - a. For example a = 75 and len
     * = 0 give eight bytes whose seven increments read connectBytes[4] through connectBytes[10].
     */
    private static String decodeConnect(byte a, int len, short m) {
        int value = 106 - (m * 3);
        int offset = 78 - a;
        byte[] key = connectBytes;
        int size = 8 + len;
        byte[] result = new byte[size];
        int pos = -1;
        int end = size - 1;
        if (key == null) {
            pos = -1;
            value = value + offset - 3;
        }
        while (true) {
            offset++;
            pos++;
            result[pos] = (byte) value;
            if (pos == end) break;
            value = value + key[offset] - 3;
        }
        return new String(result, 0);
    }


    /**
     * Gson target for the manifest JSON: the top-level MANIFEST member is bound to this field by
     * its name, and a missing member leaves it null.
     */
    class ManifestHolder {
        ConfigHashes MANIFEST;
    }

    /**
     * The Transaction Observer to be used in this library configuration instance.
     */
    private TransactionOutcomeObserver transactionObserver;

    /**
     * Opens a named resource through the resource provider and returns a line reader over it,
     * after wrapping the raw stream in a stream class named at run time whose constructor also
     * takes the object a static factory returns for a decoded algorithm name. It needs
     * resourceProvider set, as withResourceProvider does before calling it.
     */
    private BufferedReader openResourceReader(String resourceName) throws ConfigurationException {
        try {
            InputStream inputStream;
            try {
                InputStream resource = this.resourceProvider.getResource(resourceName);
                String algorithm = decodeText(306, 5, '\ud67d').intern();
                Object digest;
                try {
                    // Reflection wraps failures of the invoked method, so the catch rethrows the
                    // cause, letting a NoSuchAlgorithmException from the factory reach the handler
                    // below as itself.
                    digest = Class.forName(decodeConnect((byte) 75, (byte) (connectBytes[61] + 1), (byte) (connectBytes[12]))).getMethod(decodeConnect((byte) (-connectBytes[57]), (byte) (connectBytes[20]), (byte) (connectBytes[10])), new Class<?>[] { String.class }).invoke(null, new Object[] { algorithm });
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    // The constructor is looked up with the exact parameter types InputStream and
                    // the factory's class, so the factory result is passed as the second argument
                    // alongside the resource stream.
                    inputStream = (InputStream) Class.forName(decodeConnect((byte) 49, (byte) (connectBytes[83]), (byte) (connectBytes[12]))).getDeclaredConstructor(new Class<?>[] { InputStream.class, Class.forName(decodeConnect((byte) 75, (byte) (connectBytes[61] + 1), (byte) (connectBytes[12]))) }).newInstance(new Object[] { resource, digest });
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            } catch (NoSuchAlgorithmException e) {
                // An unknown algorithm is reported as a ConfigurationException with a decoded
                // message rather than the original exception.
                throw new ConfigurationException(decodeText(311, 37, '\u2abb').intern());
            }

            int i6 = rotationState + 99;
            rotationIndex = i6 % 128;
            int i100 = i6 % 2;
            // InputStreamReader without a charset uses the platform default charset to turn the
            // resource bytes into chars.
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            int i7 = rotationIndex + 31;
            rotationState = i7 % 128;
            int i145 = i7 % 2;
            return reader;
        } catch (Throwable undeclared) {
            // Checked exceptions such as ConfigurationException pass through reThrow unchanged, so
            // they reach the caller despite the catch of Throwable.
            throw reThrow(undeclared);
        }
    }

    /**
     * Allows us to programmatically keep track of the card communication providers.
     */
    private HashMap<String, CardCommunicationProvider> providersByName = new HashMap<>();

    /**
     * The provider currently in use; withCardCommunication sets it to the first provider given and
     * setInterface replaces it with one found in providersByName.
     */
    private CardCommunicationProvider cardCommunicationProvider;


    /**
     * Produces len chars from charTable starting at start. When rotationIndex + 23 is even, char i
     * is charTable[start + i] XOR (i * xorKey) XOR mask, truncated to 16 bits. Each call also
     * overwrites rotationState.
     */
    private static String decodeText(int start, int len, char mask) {
        int base = LibraryConfiguration.rotationIndex;
        int sum1 = base + 71;
        LibraryConfiguration.rotationState = sum1 % 128;
        int rem1 = sum1 % 2;
        char[] buffer = new char[len];
        int sum2 = base + 15;
        LibraryConfiguration.rotationState = sum2 % 128;
        int rem2 = sum2 % 2;
        int i = 0;
        while ((i < len ? 0 : 1) == 0) {
            int next = LibraryConfiguration.rotationIndex + 23;
            LibraryConfiguration.rotationState = next % 128;
            if ((next % 2 != 0 ? 83 : 72) != 83) {
                buffer[i] = (char) (int) (charTable[start + i] ^ i * xorKey ^ mask);
                i++;
                continue;
            }
            buffer[i] = (char) (int) (charTable[start >>> i] - (i ^ xorKey) | mask);
            i += 90;
        }
        return new String(buffer);
    }

    private CardholderConfirmationProvider cardholderConfirmationProvider;

    private ScriptProvider scriptProvider;

    /**
     * Created by initializeLibrary; profile selection, contact behaviour updates and update all
     * call into it, and only selectActProfile checks it for null.
     */
    private TransactionThread readerSession;

    /**
     * The profile last chosen by name in selectProfile; refreshProfile reads its type and its
     * sub-profile names.
     */
    private ReaderProfile activeProfile;

    private DisplayProvider displayProvider;

    private SessionHandler sessionHandler;

    /**
     * The profile actually applied to the reader: the one from selectProfile, or the
     * interface-specific sub-profile refreshProfile derives from it; getActiveProfile returns this
     * field.
     */
    private ReaderProfile selectedProfile;

    /**
     * Required by initializeLibrary, which hands it to every repository and resource initializer.
     */
    private ResourceProvider resourceProvider;
    /**
     * Activation TLVs stored by selectActProfile and returned by getTlvList; loadTlvList does not
     * touch it.
     */
    private TlvList tlvList;
    private VerificationMethodProvider verificationMethodProvider;
    private Authenticator authenticator;
    private DEKListener dekListener;
    /**
     * Stays null until updateContactBehaviour or ensureDefaults fills it.
     */
    private ContactBehavior contactBehavior;

    /**
     * Both parity branches return the same field.
     */
    public final Authenticator getAuthenticator() {
        int i147 = rotationState + 77;
        rotationIndex = i147 % 128;
        if ((i147 % 2 == 0 ? 17 : 90) != 17) {
            return authenticator;
        }
        return authenticator;
    }

    /**
     * Assigns only while the field is still null: once a non-null authenticator is stored, later
     * calls change nothing.
     */
    protected final void setAuthenticator(Authenticator authenticator) {
        int i149 = rotationState + 49;
        int i150 = i149 % 128;
        rotationIndex = i150;
        // Both branches of the parity test reduce to the same check that the current authenticator
        // is null.
        if ((i149 % 2 == 0 ? 1 : 0) != 0 ? (this.authenticator == null ? 65 : 63) != 63
                : (this.authenticator != null ? 0 : 1) != 0) {
            this.authenticator = authenticator;
        }
        i150 += 47;
        rotationState = i150 % 128;
        int i171 = i150 % 2;
    }

    public final ContactBehavior getContactBehavior() {
        int i157 = rotationState + 13;
        int i158 = rotationIndex = i157 % 128;
        int i179 = i157 % 2;
        ContactBehavior contactBehavior = this.contactBehavior;
        int i159 = i158 + 33;
        rotationState = i159 % 128;
        int i180 = i159 % 2;
        return contactBehavior;
    }

    public final DEKListener getDekListener() {
        int i151 = rotationState + 7;
        int sum50 = i151 % 128;
        rotationIndex = sum50;
        if ((i151 % 2 == 0 ? 1 : 0) == 0) {
            DEKListener dekListener = this.dekListener;
            sum50 += 19;
            rotationState = sum50 % 128;
            int i173 = sum50 % 2;
            return dekListener;
        }
        try {
            throw null;
        } catch (Throwable t) {
            throw t;
        }
    }

    /**
     * Selects the reader profile to be used in the library configuration.
     */
    @Override
    public final void selectProfile(String profileName) throws ReaderBusyException {
        int i = rotationState + 59;
        rotationIndex = i % 128;
        int i1 = i % 2;
        // Refuses while the reader session is busy; readerSession comes from initializeLibrary, so
        // this method needs that call first.
        if (this.readerSession.isBusy()) {
            throw new ReaderBusyException(decodeText(714, 60, '\u55d8').intern());
        }
        // Both fields get the parent profile first; refreshProfile then reads activeProfile and
        // may replace selectedProfile with a sub-profile.
        ReaderProfile profile = ProfileRepository.getInstance().getReaderProfile(profileName);
        this.activeProfile = profile;
        this.selectedProfile = profile;
        // Applied with true here and with false when refreshProfile applies the derived
        // sub-profile, so the reader receives the parent profile before any sub-profile.
        this.readerSession.applyConfig(profile, true);
        this.refreshProfile();
        int i2 = rotationState + 5;
        rotationIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Selects the activated profile TLVs to be used in the library configuration.
     */
    @Override
    public final void selectActProfile(String profileName) throws ReaderBusyException, LibraryUncheckedException {
        try {
            int i = rotationIndex + 113;
            rotationState = i % 128;
            int i1 = 2;
            int i2 = i % 2;
            // Unlike selectProfile, a missing reader session is reported as
            // LibraryUncheckedException X0120 before the busy check.
            TransactionThread readerSession = this.readerSession;
            if (readerSession == null) {
                throw new LibraryUncheckedException(ExceptionCode.X0120);
            }
            if (readerSession.isBusy()) {
                throw new ReaderBusyException(decodeText(714, 60, '\u55d8').intern());
            }
            // Replaces the stored activation TLVs; nothing is applied to the reader session here.
            this.tlvList = ProfileRepository.getInstance().getActivateTlvs(profileName);
            int i18 = rotationState + 65;
            rotationIndex = i18 % 128;
            if ((i18 % 2 == 0 ? 96 : i1) != 96) {
                return;
            }
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }

    /**
     * Programmatically change the active card communication interface.
     */
    @Override
    public final boolean setInterface(String tag) throws ConfigurationException {
        int sum39 = rotationIndex + 13;
        rotationState = sum39 % 128;
        int i40 = sum39 % 2;
        // Tags are the names collected from providers in withCardCommunication; an unknown tag
        // throws with the tag placed between two decoded message parts.
        if ((this.providersByName.containsKey(tag) ? 0 : 1) != 0) {
            throw new ConfigurationException(new StringBuilder().append(decodeText(635, 25, '\ue196').intern()).append(tag)
                    .append(decodeText(660, 49, '\u90be').intern()).toString());
        }
        this.cardCommunicationProvider = this.providersByName.get(tag);
        // Runs after the provider switch so the sub-profile follows the new provider's interface
        // type; it dereferences activeProfile, so a profile must already be selected, as
        // initializeLibrary does.
        this.refreshProfile();
        int i153 = rotationIndex + 77;
        rotationState = i153 % 128;
        if ((i153 % 2 != 0 ? 11 : 32) == 32) {
            return true;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Refresh the selected profile based on the current active card communication interface type.
     */
    private final void refreshProfile() throws LibraryUncheckedException {
        try {
            int i = rotationState + 123;
            rotationIndex = i % 128;
            // Sub-profiles are only derived when the active profile's type matches a decoded type
            // name, compared ignoring case; otherwise selectedProfile keeps the parent profile.
            if ((i % 2 == 0 ? 95 : 65) != 65
                    ? (this.activeProfile.getType().equalsIgnoreCase(decodeText(25076, 4, '\0').intern()) ? 1 : 0) != 0
                    : (this.activeProfile.getType().equalsIgnoreCase(decodeText(709, 5, '\0').intern()) ? 0 : 1) == 0) {
                // The provider's interface type is fetched through reflection, then its ordinal,
                // and CASE_BY_ORDINAL maps that ordinal to a case number.
                int[] cases = InterfaceTypeSwitchMap.CASE_BY_ORDINAL;
                CardCommunicationProvider provider = this.cardCommunicationProvider;
                byte[] key;
                Object interfaceType;
                try {
                    key = stringKeyBytes;
                    Class<?> cls = Class.forName(decodeWithStringKey((short) key[57], (byte) key[37], (byte) key[53]));
                    byte seed = (byte) key[4];
                    interfaceType = cls.getMethod(decodeWithStringKey((short) 67, seed, (byte) (seed | 0x2c)), null)
                            .invoke(provider, null);
                } catch (Throwable e) {
                    // Reflection wraps failures of the called method, so the underlying cause is
                    // rethrown when there is one.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                int ordinal;
                try {
                    ordinal = (Integer) CardCommunicationProvider.InterfaceType.class
                            .getMethod(decodeWithStringKey((short) 142, (byte) key[53], (byte) key[128]), null)
                            .invoke(interfaceType, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }

                String profileName;
                // Case 1 uses the contact profile name, case 2 the contactless MC name and case 3
                // the contactless MS name; an ordinal mapped to 2, for example, loads
                // getContactlessMCProfile().
                switch (cases[ordinal]) {
                    case 1:
                        profileName = this.activeProfile.getContactProfile();
                        break;

                    case 2:
                        profileName = this.activeProfile.getContactlessMCProfile();
                        int i14 = rotationIndex + 63;
                        rotationState = i14 % 128;
                        int i15 = i14 % 2;
                        break;

                    case 3:
                        profileName = this.activeProfile.getContactlessMSProfile();
                        break;

                    default:
                        // Any other case asks the repository for the profile with the empty name.
                        profileName = "";
                        break;
                }

                // activeProfile is left as the parent, so a later refresh after setInterface
                // starts again from the same parent profile.
                ReaderProfile profile = this.selectedProfile = ProfileRepository.getInstance().getReaderProfile(profileName);

                this.readerSession.applyConfig(profile, false);
            }
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }

    /**
     * Used as part of the initialization chain to gather manifest data.
     */
    @Override
    public final ConfigurationInterface withResourceProvider(ResourceProvider resourceProvider) throws ConfigurationException {
        int i15 = rotationState + 99;
        rotationIndex = i15 % 128;
        // Both parity branches perform the same null test.
        if ((i15 % 2 == 0 ? 0 : 1) != 0 ? resourceProvider == null : resourceProvider == null) {
            throw new ConfigurationException(decodeText(147, 70, '\0').intern());
        }
        // Stored before reading the manifest because openResourceReader fetches the resource
        // through this field; if the manifest then fails, the provider stays set.
        this.resourceProvider = resourceProvider;
        // try-with-resources closes the reader whether parsing succeeds or throws.
        try (BufferedReader manifestReader = openResourceReader(HashType.MANIFEST.getResourceName())) {
            // GsonInstrumentation.fromJson forwards to Gson.fromJson; the parsed MANIFEST lands in
            // the static manifest, and an absent entry throws.
            if ((manifest = GsonInstrumentation.fromJson(new Gson(), manifestReader,
                    ManifestHolder.class).MANIFEST) == null) {
                throw new ConfigurationException(decodeText(217, 35, '\u5f2c').intern());
            }
        } catch (JsonSyntaxException | JsonIOException | IOException e) {
            // JSON syntax, JSON I/O and I/O failures all become one ConfigurationException with a
            // decoded message; the original exception is not attached.
            throw new ConfigurationException(decodeText(252, 54, '\0').intern());
        }
        int i24 = rotationState + 83;
        rotationIndex = i24 % 128;
        int i25 = i24 % 2;
        return this;
    }

    /**
     * Part of the initialization chain; the given logger is not kept.
     */
    @Override
    public final ConfigurationInterface withLogger(TransactionProcessLogger transactionProcessLogger) {
        int sum29 = rotationIndex + 35;
        rotationState = sum29 % 128;
        int i30 = sum29 % 2;
        return this;
    }

    /**
     * Used as part of the initialization chain to set the Card Communication interface.
     */
    @Override
    public final ConfigurationInterface withCardCommunication(CardCommunicationProvider... cardCommunicationProviders)
            throws ConfigurationException {
        try {
            int i31 = rotationIndex + 9;
            rotationState = i31 % 128;
            int i32 = i31 % 2;
            // invokes a method of a class resolved at runtime
            try {
                ((Class) ReflectionLoader.loadClass(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // The cause is fetched through a Throwable method named at run time and rethrown
                // when present; otherwise the caught exception itself is rethrown.
                Throwable cause;
                try {
                    Class<Throwable> cls = Throwable.class;
                    byte[] key = connectBytes;
                    byte seed = (byte) key[12];
                    cause = (Throwable) cls.getMethod(decodeConnect(seed, (byte) seed, (byte) key[10]), null).invoke(e, null);
                } catch (Throwable e2) {
                    Throwable inner = e2.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw e2;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // A null array throws here; an empty array passes this check and fails on the
            // first-element read below with ArrayIndexOutOfBoundsException.
            if (cardCommunicationProviders == null) {
                throw new ConfigurationException(decodeText(0, 80, '\ua251').intern());
            }
            // The first provider becomes current before the loop validates anything, so a null
            // first element is stored and then rejected, and a null later element leaves earlier
            // ones registered.
            this.cardCommunicationProvider = cardCommunicationProviders[0];
            int length = cardCommunicationProviders.length;
            for (int index = 0; (index < length ? 56 : 23) != 23; index++) {
                CardCommunicationProvider provider = cardCommunicationProviders[index];
                if (provider == null) {
                    throw new ConfigurationException(decodeText(0, 80, '\ua251').intern());
                }
                AbstractMap map = this.providersByName;
                Object name;
                try {
                    byte[] key = stringKeyBytes;
                    // The map key comes from a no-arg method named at run time and invoked on the
                    // provider; decodeWithStringKey receives keyOffset & 0x15b, which is 82 with
                    // keyOffset at 246.
                    name = Class.forName(decodeWithStringKey((short) key[57], (byte) key[37], (byte) key[53]))
                            .getMethod(decodeWithStringKey((short) (keyOffset & 0x15b), (byte) key[4], (byte) key[88]), null)
                            .invoke(provider, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // HashMap.put replaces an earlier provider with the same name, so the last one
                // given wins.
                map.put(name, provider);
            }
            int i22 = rotationIndex + 43;
            rotationState = i22 % 128;
            int i23 = i22 % 2;
            return this;
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }


    @Override
    public final ConfigurationInterface withMessageDisplayProvider(DisplayProvider displayProvider) {
        try {
            // A null display provider leaves the field unchanged; ensureDefaults later installs a
            // DefaultDisplayProvider if it is still null.
            if ((displayProvider == null ? 8 : 14) != 8) {
                this.displayProvider = displayProvider;
                // invokes a method of a class resolved at runtime
                try {
                    ((Class) ReflectionLoader.loadClass(6642, '\0', 38)).getMethod("", null).invoke(null, null);
                    return this;
                } catch (Throwable e) {
                    // Same unwrapping as in withCardCommunication: the cause, when present, is
                    // rethrown instead of the reflection wrapper.
                    Throwable cause;
                    try {
                        Class<Throwable> cls = Throwable.class;
                        byte[] key = connectBytes;
                        byte seed = (byte) key[12];
                        cause = (Throwable) cls.getMethod(decodeConnect(seed, (byte) seed, (byte) key[10]), null).invoke(e, null);
                    } catch (Throwable e2) {
                        Throwable inner = e2.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw e2;
                    }
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            int base = rotationIndex;
            int i34 = base + 79;
            rotationState = i34 % 128;
            int i35 = i34 % 2;
            int i156 = base + 19;
            rotationState = i156 % 128;
            int i157 = i156 % 2;
            return this;
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }

    public final VerificationMethodProvider getVerificationMethodProvider() {
        int i17 = rotationState + 19;
        int i17Mod = rotationIndex = i17 % 128;
        int i17Bis = i17 % 2;
        VerificationMethodProvider provider = this.verificationMethodProvider;
        int i18 = i17Mod + 113;
        rotationState = i18 % 128;
        int i19 = i18 % 2;
        return provider;
    }

    @Override
    public final ConfigurationInterface withVerificationMethodProvider(VerificationMethodProvider verificationMethodProvider) {
        try {
            int i35 = 0;
            // A null verification method provider is ignored and the current one kept.
            if ((verificationMethodProvider == null ? 0 : 1) != 1) {
                int base = rotationIndex;
                int i36 = base + 55;
                rotationState = i36 % 128;
                int i37 = i36 % 2;
                int i38 = base + 113;
                rotationState = i38 % 128;
                if ((i38 % 2 == 0 ? 1 : i35) == 1) {
                    return this;
                }
                try {
                    throw null;
                } catch (Throwable e) {
                    throw e;
                }
            }
            this.verificationMethodProvider = verificationMethodProvider;
            // invokes a method of a class resolved at runtime
            try {
                ((Class) ReflectionLoader.loadClass(6642, '\0', 38)).getMethod("", null).invoke(null, null);
                return this;
            } catch (Throwable e) {
                Throwable cause;
                try {
                    Class<Throwable> cls = Throwable.class;
                    byte[] key = connectBytes;
                    byte seed = (byte) key[12];
                    cause = (Throwable) cls.getMethod(decodeConnect(seed, (byte) seed, (byte) key[10]), null).invoke(e, null);
                } catch (Throwable e2) {
                    Throwable inner = e2.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw e2;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }

    @Override
    public final ConfigurationInterface withCardholderApplicationConfirmation(CardholderConfirmationProvider confirmationProvider) {
        try {
            int i31 = rotationIndex + 37;
            int i33 = i31 % 128;
            rotationState = i33;
            // Both parity branches store the provider only when it is non-null; null keeps the
            // current one.
            if (i31 % 2 != 0 ? (confirmationProvider == null ? 0 : 1) == 1 : (confirmationProvider == null ? 0 : 1) != 0) {
                this.cardholderConfirmationProvider = confirmationProvider;
                // invokes a method of a class resolved at runtime
                try {
                    ((Class) ReflectionLoader.loadClass(6642, '\0', 38)).getMethod("", null).invoke(null, null);
                    return this;
                } catch (Throwable e) {
                    Throwable cause;
                    try {
                        Class<Throwable> cls = Throwable.class;
                        byte[] key = connectBytes;
                        byte seed = (byte) key[12];
                        cause = (Throwable) cls.getMethod(decodeConnect(seed, (byte) seed, (byte) key[10]), null).invoke(e, null);
                    } catch (Throwable e2) {
                        Throwable inner = e2.getCause();
                        if (inner != null) {
                            throw inner;
                        }
                        throw e2;
                    }
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            i33 += 45;
            rotationIndex = i33 % 128;
            int i34 = i33 % 2;
            return this;
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }

    /**
     * Used as part of the initialization chain to set the DEK Listener for DEK based transactions.
     */
    @Override
    public final ConfigurationInterface withDekListner(DEKListener dekListener) {
        int i38 = rotationState + 43;
        rotationIndex = i38 % 128;
        if (i38 % 2 == 0) {
        }
        // Unlike the other setters, null is stored here, clearing any earlier listener.
        this.dekListener = dekListener;
        return this;
    }

    /**
     * Used as part of the initialization chain to set the Transaction Result Observer.
     */
    @Override
    public final ConfigurationInterface withTransactionObserver(TransactionOutcomeObserver transactionOutcomeObserver) throws ConfigurationException {
        int i41 = rotationState + 31;
        int i44 = i41 % 128;
        rotationIndex = i44;
        // A transaction observer is required: null is rejected here, and a missing one also stops
        // initializeLibrary.
        if ((i41 % 2 == 0 ? 1 : 0) != 0 ? transactionOutcomeObserver == null : transactionOutcomeObserver == null) {
            throw new ConfigurationException(decodeText(80, 67, '\0').intern());
        }
        this.transactionObserver = transactionOutcomeObserver;
        i44 += 97;
        rotationState = i44 % 128;
        int i45 = i44 % 2;
        return this;
    }

    /**
     * Used as part of the initialization chain to set the Script Provider.
     */
    @Override
    public final ConfigurationInterface withScriptProvider(ScriptProvider scriptProvider) {
        try {
            int i31 = rotationState + 97;
            int i = i31 % 128;
            rotationIndex = i;
            int i46 = i31 % 2;
            // A null script provider returns early and keeps the existing one.
            if ((scriptProvider == null ? 81 : 82) != 82) {
                i += 51;
                rotationState = i % 128;
                int i47 = i % 2;
                return this;
            }
            this.scriptProvider = scriptProvider;
            // invokes a method of a class resolved at runtime
            try {
                ((Class) ReflectionLoader.loadClass(6642, '\0', 38)).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause;
                try {
                    Class<Throwable> cls = Throwable.class;
                    byte[] key = connectBytes;
                    byte seed = (byte) key[12];
                    cause = (Throwable) cls.getMethod(decodeConnect(seed, (byte) seed, (byte) key[10]), null).invoke(e, null);
                } catch (Throwable e2) {
                    Throwable inner = e2.getCause();
                    if (inner != null) {
                        throw inner;
                    }
                    throw e2;
                }
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            int i33 = rotationState + 79;
            rotationIndex = i33 % 128;
            int i49 = i33 % 2;
            return this;
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }

    @Override
    public final TransactionInterface initializeLibrary() throws ConfigurationException, LibraryCheckedException {
        int msg45 = rotationIndex + 121;
        rotationState = msg45 % 128;
        int i47 = msg45 % 2;

        // Checks run in this order, so with several pieces missing the message names the card
        // communication providers first.
        if (this.providersByName.size() == 0) {
            throw new ConfigurationException(decodeText(348, 82, '\0').intern());
        }
        if (this.transactionObserver == null) {
            throw new ConfigurationException(decodeText(430, 93, '\0').intern());
        }
        if (this.resourceProvider == null) {
            throw new ConfigurationException(decodeText(523, 88, '\uc37b').intern());
        }
        // ProfileRepository is initialized first because selectProfile and selectActProfile below
        // read from its instance.
        ProfileRepository.init(this.getResourceProvider());
        KernelResources.setup(this.getResourceProvider());
        TerminalResources.init(this.getResourceProvider());
        ContactResources.init(this.getResourceProvider());
        ContactlessResources.init(this.getResourceProvider());
        this.sessionHandler = SessionFactory.create(this.getResourceProvider());
        // Created before profile selection because selectProfile and selectActProfile check and
        // configure this session; it receives this configuration object.
        this.readerSession = new TransactionThread(this);
        // Defaults are filled before profile selection, so the display provider and contact
        // behaviour are non-null from here on.
        this.ensureDefaults();
        try {
            // A decoded default profile name and a decoded activation profile name are selected; a
            // ReaderBusyException skips the rest and leaves what was already selected.
            this.selectProfile(decodeText(611, 10, '\ude1a').intern());
            this.selectActProfile(decodeText(621, 14, '\0').intern());
            int i53 = rotationIndex + 115;
            rotationState = i53 % 128;
            int i54 = i53 % 2;
        } catch (ReaderBusyException e) {
            // a busy reader keeps its current profiles
        }
        // The returned handler gets the same readerSession instance this configuration keeps.
        return new TransactionHandler(this.readerSession);
    }

    /**
     * Fills in a default display provider and contact behaviour when none was supplied.
     */
    private final void ensureDefaults() {
        int i54 = rotationIndex + 49;
        rotationState = i54 % 128;
        int i55 = i54 % 2;
        // DefaultDisplayProvider receives this configuration.
        if (displayProvider == null) {
            this.displayProvider = new DefaultDisplayProvider(this);
        }
        if (contactBehavior == null) {
            this.contactBehavior = new ContactBehavior();
        }
        int i56 = rotationIndex + 47;
        rotationState = i56 % 128;
        int i57 = i56 % 2;
    }

    @Override
    public final void update(BerTlv... berTlvs) throws ConfigurationException {
        try {
            int i58 = rotationIndex + 13;
            rotationState = i58 % 128;
            int i59 = i58 % 2;
            Exception failure;
            try {
                // A null array fails here with NullPointerException, which the catch below turns
                // into a ConfigurationException; an empty array returns with no effect.
                int count = berTlvs.length;
                for (int index = 0; (index < count ? 65 : 73) == 65; index++) {
                    BerTlv berTlv = berTlvs[index];
                    short classSeed = (short) 95;
                    byte[] key;
                    int tag;
                    try {
                        key = stringKeyBytes;
                        // The tag is read through a method named at run time on a class named at
                        // run time; wrapped failures are unwrapped so an Exception cause reaches
                        // the outer catch.
                        tag = (Integer) Class.forName(decodeWithStringKey(classSeed, (byte) key[37], (byte) -key[46]))
                                .getMethod(decodeWithStringKey((short) key[53], (byte) key[4], (byte) key[128]), null)
                                .invoke(berTlv, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // a TLV with this tag carries nested TLVs that go to the reader session
                    if (tag == 0xFF8111) {
                        int i60 = rotationState + 49;
                        rotationIndex = i60 % 128;
                        int i61 = i60 % 2;
                        byte[] value;
                        try {
                            // For the matching tag the raw value bytes are read reflectively,
                            // parsed as nested TLVs and passed to the reader session's DEK thread,
                            // so readerSession must already exist.
                            value = (byte[]) Class.forName(decodeWithStringKey(classSeed, (byte) key[37], (byte) -key[46]))
                                    .getMethod(decodeWithStringKey((short) 135, (byte) key[4], (byte) key[23]), null)
                                    .invoke(berTlv, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        ArrayList<BerTlv> nested = TLVUtility.parseTlv(value, ContentType.TLV, decodeText(774, 1, '\0').intern());
                        this.readerSession.startDekThread(nested);
                    } else {
                        // For any other tag the tag is read again and the result discarded, so
                        // such TLVs change nothing.
                        try {
                            ((Integer) Class.forName(decodeWithStringKey(classSeed, (byte) key[37], (byte) -key[46]))
                                    .getMethod(decodeWithStringKey((short) key[53], (byte) key[4], (byte) key[128]), null)
                                    .invoke(berTlv, null)).intValue();
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                    }
                }
                return;
            } catch (Exception ex) {
                // Processing stops at the first failing TLV; TLVs handled before it have already
                // reached the reader session.
                failure = ex;
            }
            // The message is a decoded prefix followed by the failure's text, read through an
            // Exception method named at run time.
            StringBuilder builder = new StringBuilder().append(decodeText(775, 33, '\0').intern());
            String detail;
            try {
                Class cls = Exception.class;
                byte[] key = connectBytes;
                detail = (String) cls.getMethod(decodeConnect((byte) (key[61] + 1), (byte) key[53], (byte) key[10]), null)
                        .invoke(failure, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Only Exceptions are converted; an Error from the loop skips this and propagates
            // through reThrow.
            throw new ConfigurationException(builder.append(detail).toString());
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }


    @Override
    public final void updateContactBehaviour(ContactBehavior contactBehavior) throws ReaderBusyException, LibraryCheckedException {
        try {
            int i4 = rotationIndex + 37;
            rotationState = i4 % 128;
            if ((i4 % 2 != 0 ? 1 : 0) != 1) {
                // The busy check comes before the null check, so a busy reader reports busy even
                // for a null argument.
                if (this.readerSession.isBusy()) {
                    throw new ReaderBusyException(decodeText(714, 60, '\u55d8').intern());
                }
                // A null behaviour is rejected with code X6F42 and the current one kept.
                if (contactBehavior == null) {
                    throw new LibraryCheckedException(ExceptionCode.X6F42);
                }
                this.contactBehavior = contactBehavior;
                int i5 = rotationState + 113;
                rotationIndex = i5 % 128;
                int i = i5 % 2;
                return;
            }
            this.readerSession.isBusy();
            try {
                throw null;
            } catch (Throwable e) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw reThrow(undeclared);
        }
    }


    public final TlvList loadTlvList() {
        int i6 = rotationIndex + 113;
        rotationState = i6 % 128;
        int i72 = i6 % 2;
        // Looks the terminal TLVs up in the repository on every call under a decoded name; nothing
        // is cached.
        TlvList value = ProfileRepository.getInstance().getTerminalTlvs(decodeText(808, 15, '\0').intern());
        int i7 = rotationIndex + 103;
        rotationState = i7 % 128;
        int i73 = i7 % 2;
        return value;
    }

    @Override
    public final String toString() {
        int i = rotationState + 67;
        rotationIndex = i % 128;
        if ((i % 2 == 0 ? 1 : 0) == 0) {
            // Uses Object's default class-name-and-hash string.
            String str = super.toString();
            int i2 = rotationState + 103;
            rotationIndex = i2 % 128;
            int i3 = i2 % 2;
            return str;
        }
        try {
            throw null;
        } catch (Throwable e4) {
            throw e4;
        }
    }

    public final TlvList getTlvList() {
        int i = rotationIndex + 85;
        int i8 = rotationState = i % 128;
        int i73 = i % 2;
        // Returns what selectActProfile stored, null before it runs.
        TlvList tlvList = this.tlvList;
        int i9 = i8 + 7;
        rotationIndex = i9 % 128;
        int i74 = i9 % 2;
        return tlvList;
    }

    /**
     * Returns the observer withTransactionObserver stored, which initializeLibrary requires to be
     * non-null.
     */
    public final TransactionOutcomeObserver getTransactionOutcomeObserver() {
        int base = rotationIndex;
        int i90 = base + 19;
        rotationState = i90 % 128;
        int i91 = i90 % 2;
        TransactionOutcomeObserver transactionOutcomeObserver = this.transactionObserver;
        int i93 = base + 61;
        rotationState = i93 % 128;
        int i94 = i93 % 2;
        return transactionOutcomeObserver;
    }

    public final ScriptProvider getScriptProvider() {
        int i95 = rotationIndex + 17;
        int i96 = rotationState = i95 % 128;
        int i = i95 % 2;
        ScriptProvider scriptProvider = this.scriptProvider;
        int i97 = i96 + 115;
        rotationIndex = i97 % 128;
        int i98 = i97 % 2;
        return scriptProvider;
    }

    /**
     * Null until withResourceProvider succeeds; initializeLibrary reads it through this getter for
     * each initializer.
     */
    public final ResourceProvider getResourceProvider() {
        int i99 = rotationState + 97;
        int i100 = rotationIndex = i99 % 128;
        int i = i99 % 2;
        ResourceProvider resourceProvider = this.resourceProvider;
        int i101 = i100 + 57;
        rotationState = i101 % 128;
        int i102 = i101 % 2;
        return resourceProvider;
    }

    /**
     * The current provider, switched by setInterface.
     */
    public final CardCommunicationProvider getCardCommunicationProvider() {
        int i103 = rotationState + 73;
        int i104 = rotationIndex = i103 % 128;
        int i = i103 % 2;
        CardCommunicationProvider cardCommunicationProvider = this.cardCommunicationProvider;
        int i105 = i104 + 19;
        rotationState = i105 % 128;
        int i106 = i105 % 2;
        return cardCommunicationProvider;
    }

    public final CardholderConfirmationProvider getCardholderConfirmationProvider() {
        int i107 = rotationState + 63;
        int i108 = i107 % 128;
        rotationIndex = i108;
        if (i107 % 2 == 0) {
        }
        CardholderConfirmationProvider cardholderConfirmationProvider = this.cardholderConfirmationProvider;
        i108 += 87;
        rotationState = i108 % 128;
        int i = i108 % 2;
        return cardholderConfirmationProvider;
    }

    public final DisplayProvider getDisplayProvider() {
        int base = rotationIndex;
        int i110 = base + 123;
        rotationState = i110 % 128;
        int i = i110 % 2;
        DisplayProvider displayProvider = this.displayProvider;
        int i112 = base + 1;
        rotationState = i112 % 128;
        int i113 = i112 % 2;
        return displayProvider;
    }

    public final ReaderProfile getActiveProfile() {
        int i113 = rotationState + 115;
        int i114 = rotationIndex = i113 % 128;
        int i = i113 % 2;
        // Returns selectedProfile, which after refreshProfile is the sub-profile, not the
        // activeProfile field.
        ReaderProfile readerProfile = this.selectedProfile;
        int i115 = i114 + 105;
        rotationState = i115 % 128;
        int i116 = i115 % 2;
        return readerProfile;
    }

    /**
     * Get an instance of a configured Session Handler
     */
    public final SessionHandler getSessionHandler() {
        int i116 = rotationState + 25;
        rotationIndex = i116 % 128;
        if ((i116 % 2 == 0 ? 84 : 61) == 61) {
            // Null until initializeLibrary creates it through SessionFactory.
            return this.sessionHandler;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Throws any Throwable without wrapping: the unchecked cast to T is erased, so checked
     * exceptions leave methods that do not declare them. It never returns; callers write throw
     * reThrow(e) only so the compiler sees the path end.
     */
    private static <T extends Throwable> RuntimeException reThrow(Throwable e) throws T {
        throw (T) e;
    }

}
