/*
 * Loads five JSON profile resources once into a process-wide singleton and serves lookups by
 * profile name. The private constructor, reached only through init, parses each resource with Gson
 * into a ProfileConfig, turns its tag groups into named TlvList maps through buildTlvMap, and
 * calls the inherited verifyDigest for it. Reader profiles are stored as parsed and only resolved
 * when requested: getReaderProfile validates "Multi" and "Single" profiles, and follows basedOn
 * chains recursively through inheritProfile, which merges the overriding transaction configs onto
 * a copy of the base. Callers must run init before getInstance, which throws until then.
 */
package com.sylatix.terminalsdk.internal;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.sylatix.terminalsdk.emv.Tag;
import com.sylatix.terminalsdk.exception.ExceptionCode;
import com.sylatix.terminalsdk.exception.LibraryCheckedException;
import com.sylatix.terminalsdk.exception.LibraryUncheckedException;
import com.sylatix.terminalsdk.iso8825.BerTlv;
import com.sylatix.terminalsdk.iso8825.TlvList;
import com.sylatix.terminalsdk.listeners.ResourceProvider;
import com.sylatix.terminalsdk.objects.TransactionType;
import com.sylatix.terminalsdk.utility.ByteArrayWrapper;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.HashMap;

@Instrumented
public final class ProfileRepository extends AbstractResourceReader {

    /**
     * Maps keyed by profile name, filled once by the constructor; apart from getActivateTlvs, the
     * getters return the stored TlvList objects themselves.
     */
    public HashMap<String, TlvList> terminalProfiles;
    public HashMap<String, TlvList> initialiseProfiles;
    public HashMap<String, TlvList> activateProfiles;
    public HashMap<String, TlvList> dataProfiles;
    public HashMap<String, ReaderProfile> readerProfiles;

    /**
     * Null until init succeeds; if the constructor throws, it stays null and a later init call
     * tries again.
     */
    static ProfileRepository instance = null;

    private ProfileRepository(ResourceProvider provider) throws LibraryCheckedException {
        super(provider);
        try {
            Gson gson = new Gson();

            HashType type = HashType.TERMINAL_PROFILES;
            // Each resource is parsed and its map is built before verifyDigest is called for it;
            // one ProfileConfig shape serves every resource, and only the section named after that
            // resource is read.
            ProfileConfig config = GsonInstrumentation.fromJson(gson, openReader(type), ProfileConfig.class);
            terminalProfiles = buildTlvMap(config.TERMINAL_PROFILES);
            verifyDigest(type);

            type = HashType.READER_INITIALISE_PROFILES;
            config = GsonInstrumentation.fromJson(gson, openReader(type), ProfileConfig.class);
            initialiseProfiles = buildTlvMap(config.READER_INITIALISE_PROFILES);
            verifyDigest(type);

            type = HashType.READER_ACTIVATE_PROFILES;
            config = GsonInstrumentation.fromJson(gson, openReader(type), ProfileConfig.class);
            activateProfiles = buildTlvMap(config.READER_ACTIVATE_PROFILES);
            verifyDigest(type);

            type = HashType.DATA_PROFILES;
            config = GsonInstrumentation.fromJson(gson, openReader(type), ProfileConfig.class);
            dataProfiles = buildTlvMap(config.DATA_PROFILES);
            verifyDigest(type);

            // Reader profiles stay as ReaderProfile objects rather than TLV lists, because their
            // resolution needs the other maps at lookup time.
            type = HashType.READER_PROFILES;
            config = GsonInstrumentation.fromJson(gson, openReader(type), ProfileConfig.class);
            verifyDigest(type);

            readerProfiles = new HashMap<String, ReaderProfile>();
            // Names are map keys, so a later profile with a duplicate name replaces the earlier
            // one.
            for (ReaderProfile profile : config.READER_PROFILES)
                readerProfiles.put(profile.getName(), profile);
        } catch (JsonIOException exception) {
            throw new LibraryCheckedException(ExceptionCode.X0132);
        } catch (JsonSyntaxException exception) {
            throw new LibraryCheckedException(ExceptionCode.X0133);
        } catch (NullPointerException exception) {
            throw new LibraryCheckedException(ExceptionCode.X6F52);
        }
    }

    public static final ProfileRepository getInstance() {
        if (instance == null)
            throw new LibraryUncheckedException(ExceptionCode.X0120);
        return instance;
    }

    /**
     * For each tag group, builds BerTlv entries in definition order and stores them as a TlvList
     * under the group name, so duplicate group names overwrite. Both the tag text and the value
     * text are converted to bytes by the same reflectively resolved static method that takes a
     * String.
     */
    private final HashMap<String, TlvList> buildTlvMap(TagGroup[] profiles) {
        HashMap<String, TlvList> tlvMap = new HashMap<String, TlvList>();
        for (TagGroup profile : profiles) {
            ArrayList<BerTlv> tlvList = new ArrayList<BerTlv>();
            for (TagDefinition tagDefinition : profile.mData) {
                Tag tag;
                byte[] tagBytes;
                try {
                    Object[] args = { tagDefinition.mTag };
                    // When the invoked method fails, reflection wraps its exception; the catch
                    // rethrows the cause unchanged through sneakyThrow, so callers see the
                    // underlying exception instead of the wrapper.
                    tagBytes = (byte[]) Class.forName(ProfileRepository.buildText((byte) ProfileRepository.decodeTable[8], (byte) ProfileRepository.decodeTable[50], (byte) (ProfileRepository.decodeTable[34] - 1))).getMethod(ProfileRepository.buildText((byte) ProfileRepository.decodeTable[50], (byte) ProfileRepository.decodeTable[8], (byte) ProfileRepository.decodeTable[4]), String.class).invoke(null, args);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) throw sneakyThrow(cause);
                    throw sneakyThrow(thrown);
                }
                // A removal entry gets a null format, zero bounds and an empty name; any other
                // entry gets format b, bounds 1 and 255, and the definition's name.
                tag = (tagDefinition.mRemove) ? new Tag(tagBytes, null, 0, 0, "") : new Tag(
                        tagBytes, Tag.Format.b, 1, 255, tagDefinition.mName);
                // A null update string fails this check and then throws NullPointerException on
                // split, which the constructor reports as X6F52.
                if (!"".equals(tagDefinition.mUpdate)) {
                    // parse the update sources
                    String[] sourceStrings = tagDefinition.mUpdate.split(":");
                    // The empty array only fixes the element type for toArray, which allocates an
                    // array of the list's size.
                    Tag.SourceSignal [] sourceSignals = new Tag.SourceSignal[0];
                    ArrayList<Tag.SourceSignal> signalList = new ArrayList<Tag.SourceSignal>();
                    // Each colon-separated segment is checked against the known source names; a
                    // segment that matches none is dropped, so "ACT:XYZ" yields only ACT.
                    for (String source : sourceStrings) {
                        // matched by hash code and text, as a string switch does
                        int hash = source.hashCode();
                        if (hash == 64626 && source.equals("ACT"))
                            signalList.add(Tag.SourceSignal.ACT);
                        else if (hash == 67571 && source.equals(""))
                            signalList.add(Tag.SourceSignal.DET);
                        else if (hash == 75 && source.equals(""))
                            signalList.add(Tag.SourceSignal.K);
                        else if (hash == 2607 && source.equals(""))
                            signalList.add(Tag.SourceSignal.RA);
                    }
                    tag.setUpdateSources(signalList.toArray(sourceSignals));
                }
                BerTlv tlv;
                // mValue takes precedence over mDefaultValue; when both are null, the TLV gets a
                // null value instead of an empty one.
                if (tagDefinition.mValue == null && tagDefinition.mDefaultValue == null) {
                    tlv = new BerTlv(tag, null);
                } else {
                    String value;
                    if (tagDefinition.mValue != null) {
                        value = tagDefinition.mValue;
                    } else {
                        value = tagDefinition.mDefaultValue;
                    }
                    byte[] valueBytes;
                    try {
                        Object[] args = { value };
                        valueBytes = (byte[]) Class.forName(ProfileRepository.buildText((byte) ProfileRepository.decodeTable[8], (byte) ProfileRepository.decodeTable[50], (byte) (ProfileRepository.decodeTable[34] - 1))).getMethod(ProfileRepository.buildText((byte) ProfileRepository.decodeTable[50], (byte) ProfileRepository.decodeTable[8], (byte) ProfileRepository.decodeTable[4]), String.class).invoke(null, args);
                    } catch (Throwable thrown) {
                        Throwable cause = thrown.getCause();
                        if (cause != null) throw sneakyThrow(cause);
                        throw sneakyThrow(thrown);
                    }
                    ByteArrayWrapper valueWrapper = new ByteArrayWrapper(valueBytes);
                    tlv = new BerTlv(tag, valueWrapper);
                }
                tlvList.add(tlv);
            }
            tlvMap.put(profile.mName, new TlvList(profile.mName, tlvList));
        }
        return tlvMap;
    }

    /**
     * Validates and prepares the stored profile, and in most cases returns that same object,
     * mutated in place. The type is compared case-insensitively, a null type throws
     * NullPointerException, and any type other than Multi or Single throws X0127.
     */
    private final ReaderProfile resolveReaderProfile(String profileName) {
        ReaderProfile profile = readerProfiles.get(profileName);
        // A Multi profile may not inherit, and each non-empty sub-profile name must exist (X0124,
        // X0125, X0126); the sub-profiles are only checked here, not resolved, and only the
        // terminal tag values are built.
        if (profile.getType().equalsIgnoreCase("Multi")) {
            if (!"".equals(profile.getBasedOn()))
                throw new LibraryUncheckedException(ExceptionCode.X0123);
            String mcProfileName = profile.getContactlessMCProfile();
            String msProfileName = profile.getContactlessMSProfile();
            String cProfileName = profile.getContactProfile();
            if (mcProfileName.equalsIgnoreCase("") == false) {
                if (readerProfiles.containsKey(mcProfileName) == false)
                    throw new LibraryUncheckedException(ExceptionCode.X0124);
            }
            if (msProfileName.equalsIgnoreCase("") == false) {
                if (readerProfiles.containsKey(msProfileName) == false)
                    throw new LibraryUncheckedException(ExceptionCode.X0125);
            }
            if (cProfileName.equalsIgnoreCase("") == false) {
                if (readerProfiles.containsKey(cProfileName) == false)
                    throw new LibraryUncheckedException(ExceptionCode.X0126);

            }
            profile.buildTerminalTagValues();
        } else if (profile.getType().equalsIgnoreCase("Single")) {
            // A Single profile with a base is replaced by a new merged object; without a base it
            // must name an existing initialise profile, giving X0128 if the name is empty and
            // X0129 if it is unknown.
            if (!"".equals(profile.getBasedOn()))
                profile = inheritProfile(profile);
            else {
                profile.buildTransactionConfigs();
                profile.buildTerminalTagValues();
                String readerDataSet = profile.getInitReaderData();
                if ("".equals(readerDataSet))
                    throw new LibraryUncheckedException(ExceptionCode.X0128);
                if (initialiseProfiles.containsKey(readerDataSet))
                    profile.setTlvList(initialiseProfiles.get(readerDataSet));
                else
                    throw new LibraryUncheckedException(ExceptionCode.X0129);
            }
        } else {
            throw new LibraryUncheckedException(ExceptionCode.X0127);
        }
        return profile;
    }

    /**
     * Resolves the base recursively, so for C based on B based on A, A is resolved first. Each
     * transaction type the child defines must already exist in the base (X012B), and the child's
     * config is merged into it. The result keeps the base's TLV list and terminal tag values and
     * takes only the child's name.
     */
    private final ReaderProfile inheritProfile(ReaderProfile profile) {
        if (readerProfiles.containsKey(profile.getBasedOn()) == false)
            throw new LibraryUncheckedException(ExceptionCode.X012A);
        // copy rebuilds the transaction configs from the base's data, so the merges below never
        // change the stored base profile.
        ReaderProfile baseProfile = resolveReaderProfile(profile.getBasedOn()).copy();
        profile.buildTransactionConfigs(); // build the overriding transaction configs
        for (TransactionType type : profile.getTransactionTypes()) {
            TransactionConfig tc = baseProfile.getTransactionConfig(type);
            if (tc == null)
                throw new LibraryUncheckedException(ExceptionCode.X012B);
            tc.merge(profile.getTransactionConfig(type));
        }
        baseProfile.setName(profile.getName());
        return baseProfile;
    }

    /**
     * Only the first successful call constructs the repository; later calls are ignored, even when
     * they pass a different provider.
     */
    public static final void init(ResourceProvider provider) throws LibraryCheckedException {
        if (instance == null)
            instance = new ProfileRepository(provider);
    }

    /**
     * Each getter throws its own exception code for an unknown name.
     */
    public final TlvList getDataTlvs(String name) {
        if (dataProfiles.containsKey(name))
            return dataProfiles.get(name);
        throw new LibraryUncheckedException(ExceptionCode.X012C);
    }

    public final ReaderProfile getReaderProfile(String profileName) {
        if (readerProfiles.containsKey(profileName))
            return resolveReaderProfile(profileName);
        throw new LibraryUncheckedException(ExceptionCode.X0122);
    }

    public final TlvList getTerminalTlvs(String name) {
        if (terminalProfiles.containsKey(name))
            return terminalProfiles.get(name);
        throw new LibraryUncheckedException(ExceptionCode.X012D);
    }

    /**
     * Returns clone() of the stored list, unlike the other TLV getters, which return the stored
     * list itself.
     */
    public final TlvList getActivateTlvs(String name) {
        if (activateProfiles.containsKey(name))
            return activateProfiles.get(name).clone();
        else
            throw new LibraryUncheckedException(ExceptionCode.X0121);
    }

    // rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so any Throwable is thrown as is; the
        // RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Gson fills only the field whose name matches a top-level key of the resource being parsed,
     * so the other four stay null.
     */
    final class ProfileConfig {
        @SuppressWarnings("unused")
        private TagGroup[] TERMINAL_PROFILES;
        @SuppressWarnings("unused")
        private TagGroup[] READER_INITIALISE_PROFILES;
        @SuppressWarnings("unused")
        private TagGroup[] READER_ACTIVATE_PROFILES;
        @SuppressWarnings("unused")
        private TagGroup[] DATA_PROFILES;
        @SuppressWarnings("unused")
        private ReaderProfile[] READER_PROFILES;
    }

    public static byte[] decodeTable = null;
    public static final int keySeed;

    static void initDecodeTable() {
        decodeTable = new byte[]{};
    }

    /**
     * Fills a byte array of charCount * 26 + 20 entries: the first entry comes from n, and each
     * later entry is the previous one plus the next decodeTable entry (starting four past index)
     * minus two. The bytes are then turned into a String.
     */
    private static String buildText(short n, byte charCount, int index){

        int cur = charCount * 26 + 20;
        int textIndex = 0;
        int tableIndex = 4 + index;
        int textVal = 99 + n * 5;
        byte[] textTable = decodeTable;

        byte[] tempBytes = new byte[cur];

        if (textTable == null)
            textVal = cur + tableIndex - 2;

        do {
            tempBytes[textIndex] = (byte) (textVal);
            if (textIndex == cur - 1)
                break;
            textIndex++;
            tableIndex++;
            textVal += textTable[tableIndex] - 2;
        } while (true);
        return new String(tempBytes, 0);
    }

    static {
        initDecodeTable();
        keySeed = 207;
    }
}
