// Stand-in for the installer host: the state of a running file operation.
package com.installshield.wizard.service;

public class MutableOperationState {
}
