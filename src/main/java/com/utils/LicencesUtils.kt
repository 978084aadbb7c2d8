/*
 * Opens the AboutLibraries screen listing the app's detected libraries plus two added entries for
 * font licences, one under the SIL Open Font License 1.1 and one under Apache 2.0. show sets up
 * search, licence dialogs, licence and version display and edge-to-edge layout, and takes the
 * screen title from a string resource. configureLicences supplies the library list.
 */
package com.utils

import android.app.Activity
import androidx.annotation.StringRes
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.util.withContext

object LicencesUtils {
	@JvmStatic
	fun show(
		activity: Activity?,
		@StringRes stringRes: Int = R.string.utils_licences
	) {
		// A null activity makes the call do nothing.
		activity ?: return
		
		val libs = configureLicences(activity)
		val builder = LibsBuilder()
			.withLibs(libs)
			.withSearchEnabled(true)
			.withLicenseDialog(true)
			.withLicenseShown(true)
			.withVersionShown(true)
			.withEdgeToEdge(true)
		builder.withActivityTitle(activity.getString(stringRes)).start(activity)
	}
	
	/**
	 * Each licence is taken from the scanned metadata when its hash matches, or else built by
	 * hand, so both font entries always carry a licence.
	 */
	private fun configureLicences(activity: Activity): Libs {
		val libs = Libs.Builder().withContext(activity).build()
		
		// OFL
		val oflLicense = libs.licenses.firstOrNull { it.hash == "ofl" } ?: License(
			"SIL Open Font License 1.1",
			"https://scripts.sil.org/cms/scripts/page.php?site_id=nrsi&id=OFL",
			hash = "ofl"
		)
		
		// Apache
		val apacheLicense = libs.licenses.firstOrNull { it.hash == "Apache-2.0" } ?: License(
			"Apache License 2.0",
			"https://www.apache.org/licenses/LICENSE-2.0",
			hash = "apache"
		)
		
		val oflLibrary = Library(
			uniqueId = "generic_ofl_font",
			artifactVersion = "1.0.0",
			name = "Font Licenses OFL",
			description = "Fonts are licensed under the Open Font License (OFL)",
			website = null,
			developers = emptyList(),
			organization = null,
			scm = null,
			licenses = setOf(oflLicense),
			funding = emptySet()
		)
		
		val apacheLibrary = Library(
			uniqueId = "generic_apache_license",
			artifactVersion = "1.0.0",
			name = "Font Licenses Apache 2.0",
			description = "Fonts are licensed under the Apache License, Version 2.0",
			website = null,
			developers = emptyList(),
			organization = null,
			scm = null,
			licenses = setOf(apacheLicense),
			funding = emptySet()
		)
		
		// Scanned libraries come first and the two font entries are appended; the top-level
		// licence set stays empty because each Library carries its own licences.
		return Libs(libraries = buildList {
			addAll(libs.libraries)
			add(oflLibrary)
			add(apacheLibrary)
		}, licenses = emptySet())
	}
}
