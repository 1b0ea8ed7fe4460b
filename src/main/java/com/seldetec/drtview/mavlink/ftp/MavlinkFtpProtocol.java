/*
 * Collects the constants of the MAVLink FTP exchange in one place: payload and header sizes, retry
 * and timeout limits, and nested holders for command opcodes and error codes. Nothing here holds
 * mutable state; each INSTANCE field with its private constructor gives its holder exactly one
 * object. DATA_SIZE is a literal that equals PAYLOAD_SIZE minus HEADER_SIZE (251 - 12 = 239), so
 * changing either size means updating it by hand.
 */
package com.seldetec.drtview.mavlink.ftp;

/**
 * MAVLink FTP file_transfer_protocol message definitions.
 */
public final class MavlinkFtpProtocol {
    public static final int $stable = 0;

    // URI scheme
    public static final java.lang.String SCHEME = "mftp";

    // Max data payload size
    public static final int PAYLOAD_SIZE = 251;

    // MAVLink FTP header size
    public static final int HEADER_SIZE = 12;

    // Max actual file data per packet
    public static final int DATA_SIZE = 239;

    // Retry/reopen limits
    public static final int MAX_RETRY = 3;
    /**
     * Milliseconds, so 3000L is three seconds; the long type lets it take part in millisecond time
     * arithmetic without a cast.
     */
    public static final long ACK_TIMEOUT_MS = 3000L;
    public static final int MAX_SESSION_REOPENS = 2;

    public static final MavlinkFtpProtocol INSTANCE = new MavlinkFtpProtocol();

    private MavlinkFtpProtocol() {}

    /**
     * The opcode numbers are the values carried in the message under the MAVLink FTP standard, so
     * renumbering them would break the exchange with the other side. Commands use 1 to 15 and the
     * two responses use 128 and 129.
     */
    public static final class Opcode {
        public static final int $stable = 0;

        // Commands
        public static final int NONE = 0;
        public static final int TERMINATE_SESSION = 1;
        public static final int RESET_SESSIONS = 2;
        public static final int LIST_DIRECTORY = 3;
        public static final int OPEN_FILE_RO = 4;
        public static final int READ_FILE = 5;
        public static final int CREATE_FILE = 6;
        public static final int WRITE_FILE = 7;
        public static final int REMOVE_FILE = 8;
        public static final int CREATE_DIRECTORY = 9;
        public static final int REMOVE_DIRECTORY = 10;
        public static final int OPEN_FILE_WO = 11;
        public static final int TRUNCATE_FILE = 12;
        public static final int RENAME = 13;
        public static final int CALC_FILE_CRC32 = 14;
        public static final int BURST_READ_FILE = 15;

        // Responses
        public static final int RSP_ACK = 128;
        public static final int RSP_NAK = 129;

        public static final Opcode INSTANCE = new Opcode();

        private Opcode() {}
    }

    // Error codes
    public static final class ErrorCode {
        public static final int $stable = 0;
        /**
         * These numbers are the codes that errorCodeToString in MavlinkFtpProtocolKt turns into
         * text. A code added here needs a matching case there, or it is reported as an unknown
         * error.
         */
        public static final int NONE = 0;
        public static final int FAIL = 1;
        public static final int FAIL_ERRNO = 2;
        public static final int INVALID_DATA_SIZE = 3;
        public static final int INVALID_SESSION = 4;
        public static final int NO_SESSIONS_AVAILABLE = 5;
        public static final int EOF = 6;
        public static final int UNKNOWN_COMMAND = 7;
        public static final int FILE_EXISTS = 8;
        public static final int FILE_PROTECTED = 9;
        public static final int FILE_NOT_FOUND = 10;

        public static final ErrorCode INSTANCE = new ErrorCode();

        private ErrorCode() {}
    }
}
