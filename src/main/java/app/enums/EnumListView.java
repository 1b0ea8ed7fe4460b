package app.enums;

import app.api2.ListMarker;

import java.util.List;

/**
 * Read-only list of enum constants.
 */
public interface EnumListView extends l_2, ListMarker {}
