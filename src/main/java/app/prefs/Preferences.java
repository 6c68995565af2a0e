/*
 * Holds a message with a version, a format, a level byte value and a list of byte values, changed
 * through static setters that take the instance to modify and record each set field in bitField0_.
 * One default instance is made in the static block and registered with ProtoMessage. It serves as
 * the prototype for newBuilder and as one of the answers to the base class's dynamicMethod
 * requests.
 */
package app.prefs;

public final class Preferences extends ProtoMessage<Preferences, PreferencesBuilder> implements ProtoMessageOrBuilder {
    private int bitField0_;
    private int version;
    private int format;
    private ByteData level;
    private ProtoList<ByteData> items;
    private static final Preferences DEFAULT_INSTANCE;

    private Preferences() {
        // Starts out as the shared empty list, and addItem swaps in a modifiable copy before the
        // first add.
        this.items = (ProtoList<ByteData>) (ProtoList) ProtoArrayList.EMPTY;
        this.version = 1;
        this.format = 1;
        this.level = ByteData.EMPTY;
    }

    public static Preferences getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setVersion(Preferences preferences, PrefsVersion value) {
        preferences.version = value.number;
        // Sets bit value 4 in bitField0_, while setLevel sets bit value 1.
        preferences.bitField0_ |= 4;
    }

    public static PreferencesBuilder newBuilder() {
        return (PreferencesBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    public static void addItem(Preferences preferences, ByteData item) {
        ProtoList<ByteData> current = preferences.items;
        // Copies on write, so the shared empty list, and any other list that can't be modified, is
        // never changed in place.
        if (!current.isModifiable()) {
            preferences.items = ProtoMessage.mutableCopy(current);
        }
        preferences.items.add(item);
    }

    // Dispatches the message operations requested by the base class.
    @Override
    public final Object dynamicMethod(int methodToInvoke, Object arg0, Object arg1) {
        // Codes are shifted down by one: code 1 returns 1, code 4 makes an empty message, code 5
        // makes a builder, code 6 returns the default instance, and unknown codes give null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 1:
                return null;
            case 2:
                return new MessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", FormatVerifier.INSTANCE, "", VersionVerifier.INSTANCE});
            case 3:
                return new Preferences();
            case 4:
                return new PreferencesBuilder(null);
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static void setLevel(Preferences preferences, ByteData level) {
        preferences.bitField0_ |= 1;
        preferences.level = level;
    }

    static {
        Preferences preferences = new Preferences();
        // The field is assigned before registering, so DEFAULT_INSTANCE is already set by the time
        // ProtoMessage receives the instance.
        DEFAULT_INSTANCE = preferences;
        ProtoMessage.registerDefaultInstance(Preferences.class, preferences);
    }
}
