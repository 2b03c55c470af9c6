/*
 * Holds a naming scheme type string and an array of name/value properties, and renders both in
 * toString. It is marked for proto generation, with the type at field position 2 and the
 * properties at position 3, while the serial version is left out of generation. The varargs
 * constructor and the setter store the array reference they are given, so an array passed in
 * directly stays shared with the caller.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.annotations.FieldPosition;
import com.fenvetra.ee.controller.api.dto.annotations.GenProto;
import com.fenvetra.ee.controller.api.dto.annotations.IgnoreProtoGen;
import com.fenvetra.ee.util.collections.CollectionHelper;

@GenProto
public class DiscoveryNamingConfig implements SingularitySerializable {

    @IgnoreProtoGen
    private static final long serialVersionUID = 1L;

    @FieldPosition(2)
    private String namingSchemeType;

    @FieldPosition(3)
    private NameValuePair[] properties;

    public DiscoveryNamingConfig() {
    }

    public DiscoveryNamingConfig(String namingSchemeType, NameValuePair... properties) {
        this.namingSchemeType = namingSchemeType;
        this.properties = properties;
    }

    public String getNamingSchemeType() {
        return namingSchemeType;
    }

    public void setNamingSchemeType(String namingSchemeType) {
        this.namingSchemeType = namingSchemeType;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }

    public void setProperties(NameValuePair[] properties) {
        this.properties = properties;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        sb.append("DiscoveryNamingConfig");
        sb.append("{namingSchemeType='").append(namingSchemeType).append('\'');
        // The array goes through CollectionHelper because StringBuilder.append on an array would
        // print only its type and identity hash.
        sb.append(", properties=").append(CollectionHelper.arrayToString(properties));
        sb.append('}');
        return sb.toString();
    }
}
