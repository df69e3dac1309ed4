package com.sylatix.terminalsdk.exception;

/** The kernel's error codes; each names the status word it reports. */
public enum ExceptionCode {
    X0104, X0105, X0111, X0120, X0121, X0122, X0123, X0124, X0125, X0126, X0127, X0128, X0129, X012A, X012B,
    X012C, X012D, X012E, X012F, X0132, X0133, X6F31, X6F32, X6F41, X6F42, X6F43, X6F44, X6F45, X6F52, X6F65,
    X6F66, XCA02, XCA03, XCA04, XCE14, XCE24
}
