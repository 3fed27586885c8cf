/* Stand-in for the shared data model: a package. */
package de.vw.exam.shared.ws1.base;

public class PackageTO extends ModelElementTO {
}
