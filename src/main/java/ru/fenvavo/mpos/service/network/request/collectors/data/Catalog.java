package ru.fenvavo.mpos.service.network.request.collectors.data;

/**
 * Every setter returns this, so calls can be chained. Fields start null, and getPackageSize can
 * return null when no size was set.
 */
public class Catalog {

	/**
	 * Catalog name
	 */
	private String name;

	/**
	 * Version
	 */
	private String version;

	/**
	 * Package size
	 */
	private Integer packageSize;

	/**
	 * @return catalog name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return catalog version
	 */
	public String getVersion() {
		return version;
	}

	/**
	 * @return package size
	 */
	public Integer getPackageSize() {
		return packageSize;
	}

	/**
	 * @param name
	 *            catalog name
	 */
	public Catalog setName(String name) {
		this.name = name;
		return this;
	}

	/**
	 * @param version
	 *            catalog version
	 */
	public Catalog setVersion(String version) {
		this.version = version;
		return this;
	}

	/**
	 * @param packageSize
	 *            package size
	 */
	public Catalog setPackageSize(Integer packageSize) {
		this.packageSize = packageSize;
		return this;
	}
}
