package com.installshield.wizard.platform.win32;

import com.installshield.archive.index.ArchiveIndexAccessor;
import com.installshield.product.ProductAction;
import com.installshield.product.ProductActionSupport;
import com.installshield.product.ProductBuilderSupport;
import com.installshield.product.ProductException;
import com.installshield.product.actions.Files;
import com.installshield.util.LocalizedStringResolver;
import com.installshield.wizard.service.MutableOperationState;
import com.installshield.wizard.service.ServiceException;
import com.installshield.wizard.service.file.FileService;
import com.installshield.wizard.service.system.SystemUtilService;

import java.io.File;
import java.io.IOException;
import java.util.Dictionary;

/**
 * This product action registers and unregisters files that are self-registering.  
 * Specifically, this ProductAction will register DLLs that support the self-registration
 * functions (DllRegisterServer and DllUnregisterServer) defined in the OLE interface. 
 *
 * @see com.installshield.product.actions.Files
 */
public class Win32SelfRegisteringFiles2 extends Files {
	/**
	 * Set by a move that returns status 1 and never cleared here, so every later register or
	 * unregister call on this instance is deferred.
	 */
	private boolean deferRegistration = false;
	/**
	 * Cleared at the start of install, replace and uninstall. Any failed file sets it, so one
	 * summary warning is logged after the base class call.
	 */
	private boolean runtimeErrors = false;
	
/**
 * From Builder
 *
 * @param support com.installshield.product.ProductBuilderSupport
 */
public void build(ProductBuilderSupport support) {
	try {
		// These entries share one try block with super.build, so an IOException from any of them
		// is logged and the base build is skipped.
		support.putClass(Files.class.getName());
		support.putClass(Win32Platform.class.getName());
		support.putRequiredService("systemUtilService");
		super.build(support);
	}
	catch (IOException e) {
		logEvent(this, "err", e);
	}
}
/**
 * Build up the category list for this bean.
 *
 * @return a dictionary of category/class pairs.
 */
public Dictionary buildCategories() {
	Dictionary categories = super.buildCategories();
	// Adds the "win32ppk" category with an empty class value.
	categories.put( "win32ppk", "" );
	return categories;
}
/**
 * This method is called when a file is being deleted during uninstall. 
 *
 * @param file the name of the file being deleted.  
 *
 * @see com.installshield.product.actions.Files#save
 */
protected void deletingFileDuringUninstall(String file) {
	// The file is unregistered while it still exists, before the delete.
	unregisterFile(file);
}
/**
 * Handles installation for this action.
 * 
 * @param actionSupport the <code>ProductActionSupport</code> object used to install the product.
 * 
 * @see com.installshield.product.ProductActionBean#install
 * @exception ProductException Thrown if a critical failure occurs during installation.
 */
public void install(ProductActionSupport actionSupport) throws ProductException {
	// do nothing on non-Windows platforms
	if (!Win32Platform.targetIsWindowsMachine()) {
		return;
	}
	
	// Reset so that errors from an earlier run do not produce a warning for this one.
	runtimeErrors = false;
	
	// The write and overwrite hooks below run inside this call, so registration happens file by
	// file during the copy.
	super.install(actionSupport);
	
	if (runtimeErrors) {
		// A per-file warning has already been logged; this adds one summary warning naming the
		// bean.
		actionSupport.logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources", 
			"Win32SelfRegisteringFiles.installError", new String[] {getBeanId()}));
	}
}
/**
 * Moves the file with the file service; registration is deferred when the
 * move only takes effect later.
 *
 * @param fileName java.lang.String
 * @param source java.io.File
 * @param state com.installshield.wizard.service.MutableOperationState
 * @param fileService com.installshield.wizard.service.file.FileService
 * @param aia com.installshield.archive.index.ArchiveIndexAccessor
 * @param mode int
 * @param support com.installshield.product.ProductActionSupport
 *
 * @exception java.io.IOException if the file cannot be moved.
 * @exception com.installshield.wizard.service.ServiceException if the file service fails.
 */
protected void moveFileWithFileService(String fileName, File source, MutableOperationState state, FileService fileService, ArchiveIndexAccessor aia, int mode, ProductActionSupport support) throws IOException, ServiceException {
	// Status 1 means the move only takes effect later. From then on registration is deferred as
	// well; other statuses leave the flag unchanged.
	int status = fileService.moveFile(fileName, source.getAbsolutePath(), true);
	if (status == 1) {
		deferRegistration = true;
	}
}
/**
 * This method is called before an existing file is overwritten during install;
 * the old file is unregistered.
 *
 * @param file the name of the file being saved
 * @param fileMode the file mode
 * @param aia the archive index accessor
 * @param archiveIndex the index of the file in the archive
 * @param supp the ProductActionSupport object used to install the product
 *
 * @see com.installshield.product.actions.Files#save
 */
protected void overwritingFileDuringInstall(String file, int fileMode, ArchiveIndexAccessor aia, int archiveIndex, ProductActionSupport supp) {
	// The old copy is unregistered before it is overwritten; the new copy is registered afterwards
	// in wroteFileDuringInstall.
	unregisterFile(file);
}
/**
 * This method is called before an existing file is overwritten during replace;
 * the old file is unregistered.
 *
 * @param file the name of the file being saved
 * @param fileMode the file mode
 * @param aia the archive index accessor
 * @param archiveIndex the index of the file in the archive
 * @param supp the ProductActionSupport object used to install the product
 *
 * @see com.installshield.product.actions.Files#save
 */
protected void overwritingFileDuringReplace(String file, int fileMode, ArchiveIndexAccessor aia, int archiveIndex, ProductActionSupport supp) {
	// Same as for install: unregister the old copy here, then register the new one in
	// wroteFileDuringReplace.
	unregisterFile(file);
}
/**
 * Method registerFile the given file.
 *
 * @param file to be registered
 */
private void registerFile(String file){
	try {
		// A nonzero return value and any exception both count as failures. Neither stops the
		// install; they are only logged and flagged.
		int retval = Win32Utils.registerDLL((SystemUtilService)getService("systemUtilService"), file, deferRegistration);
		if (retval != 0) {
			runtimeErrors = true;
			logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources", 
														"Win32SelfRegisteringFiles.errorRegistering", 
														new String[] {file, String.valueOf(retval)}));
		}
	}
	catch(Exception e){
		logEvent(this, "wrn", e);
		runtimeErrors = true;
	}
}
/**
 * Handles replacing files for this action.
 * 
 * @param pa the <code>ProductAction</code> being executed on this <code>ProductBean</code> 
 * 
 * @param pas the <code>ProductActionSupport</code> object used to install the product.
 * 
 * @see com.installshield.product.ProductActionBean#replace
 * @exception ProductException Thrown if a critical failure occurs during replace.
 */
public void replace(ProductAction pa, ProductActionSupport pas) throws ProductException {
	// do nothing on non-Windows platforms
	if (!Win32Platform.targetIsWindowsMachine()) {
		return;
	}
	
	runtimeErrors = false;
	
	super.replace(pa, pas);
	
	if (runtimeErrors) {
		pas.logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources", 
			"Win32SelfRegisteringFiles.installError", new String[] {getBeanId()}));
	}
}
/**
 * Handles uninstallation for this action.
 *
 * @param actionSupport the <code>ProductActionSupport</code> object used to uninstall the product.
 *
 * @see com.installshield.product.ProductActionBean#uninstall
 *
 * @exception ProductException Thrown if a critical failure occurs during uninstall.
 */
public void uninstall(ProductActionSupport actionSupport)
	throws ProductException
{
	// On non-Windows targets the base uninstall is skipped too, so no files are removed.
	if (!Win32Platform.targetIsWindowsMachine()) {
		return;
	}

	runtimeErrors = false;

	super.uninstall(actionSupport);
	
	if (runtimeErrors) {
		actionSupport.logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources","Win32SelfRegisteringFiles.uninstallError", new String[] {getBeanId()}));
	}
}
/**
 * Method unregisterFile the given file.
 *
 * @param file to be unregistered
 */
private void unregisterFile(String file){
	try {
		// Uses the same deferral flag as registration, so an earlier pending move also defers this
		// call.
		int retval = Win32Utils.unregisterDLL((SystemUtilService)getService("systemUtilService"), file, deferRegistration);
		if (retval != 0) {
			runtimeErrors = true;
			logEvent(this, "wrn", LocalizedStringResolver.resolve("com.installshield.wizard.platform.win32.i18n.Win32Resources", 
														"Win32SelfRegisteringFiles.errorUnregistering", 
														new String[] {file, String.valueOf(retval)}));
		}
	}
	catch(Exception e){
		logEvent(this, "wrn", e);
		runtimeErrors = true;
	}
}
/**
 * This method is called when a file has been installed; the file is registered.
 *
 * @param file the name of the file that has been written
 * @param mustRestart true if a system restart is required
 *
 * @see com.installshield.product.actions.Files#save
 */
protected void wroteFileDuringInstall(String file, boolean mustRestart) {
	// Registration follows the write and uses the deferral flag as it stands at this moment.
	registerFile(file);
}
/**
 * This method is called when a file has been replaced; the file is registered.
 *
 * @param file the name of the file that has been written
 * @param mustRestart true if a system restart is required
 *
 * @see com.installshield.product.actions.Files#save
 */
protected void wroteFileDuringReplace(String file, boolean mustRestart) {
	registerFile(file);
}
}
