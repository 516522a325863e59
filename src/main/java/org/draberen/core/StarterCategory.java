/*
 * Declares seven fixed category constants, including NONE, with no fields or methods.
 */
package org.draberen.core;

public enum StarterCategory{
    TOOLS,
    COMMUNICATIONS,
    DOCUMENTS,
    DOCUMENTATION,
    SYSTEM,
    SHUTDOWN,
    NONE,
}
