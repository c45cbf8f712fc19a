// Stand-in for the installer host: access to the installer archive's index; the stand-in copies from source files instead.
package com.installshield.archive.index;

public interface ArchiveIndexAccessor {
}
