/*
 * One-method interface for anything that hands out an AbstractRecord, which is Serializable.
 */
package provider;

public interface ConfigProvider {

    AbstractRecord getRecord();

}
