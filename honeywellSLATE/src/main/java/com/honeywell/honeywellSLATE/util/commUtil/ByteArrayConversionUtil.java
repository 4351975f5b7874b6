/*
 * Converts Baja component trees (BVector) and ISpyderDatatype structures into byte arrays and
 * decodes byte arrays back into them, in big- or little-endian order chosen by the output or input
 * stream class used. Encoding walks the properties or data entries in order, recursing into nested
 * vectors or datatypes. Each leaf of one of six primitive Baja types is written according to
 * qualifiers read from its facets: the element-type ordinal picks the wire format, and resolution,
 * offset, invalid value, size, length and bit positions shape the bytes. Decoding walks the same
 * structure in the same order, reads each leaf with the matching format and stores the result with
 * a context carrying a "noWrite" facet, so that context must exist before any decode. Static
 * helpers handle fixed 2- and 4-byte packing of ints, shorts, chars and floats.
 */
package com.honeywell.honeywellSLATE.util.commUtil;

import com.honeywell.honeywellSLATE.xl10Controller.datatypes.BCustomeQualifiers;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.CustomeFacetsUtil;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.ISpyderDatatype;
import com.honeywell.honeywellSLATE.xl10Controller.datatypes.SpyderDataStruct;

import java.util.ArrayList;

import javax.baja.sys.BBlob;
import javax.baja.sys.BBoolean;
import javax.baja.sys.BComponent;
import javax.baja.sys.BDynamicEnum;
import javax.baja.sys.BFacets;
import javax.baja.sys.BFloat;
import javax.baja.sys.BInteger;
import javax.baja.sys.BObject;
import javax.baja.sys.BString;
import javax.baja.sys.BValue;
import javax.baja.sys.BVector;
import javax.baja.sys.BajaRuntimeException;
import javax.baja.sys.BasicContext;
import javax.baja.sys.Property;
import javax.baja.sys.Type;

/**
 * Converts Baja Complex Objects (BVector)to Byte Array (to pass the values to
 * Network. Converts ByteArray (Received from Network)to BVector
 */
public class ByteArrayConversionUtil {

	// Context carrying the "noWrite" facet, passed along when decoded values are set
		BasicContext contextNoWrite;
    /**
     * Gets Byte array from integer
     * 
     * @param value
     * @return
     */
    public static final byte[] intToByteArray2(int value) {
        // Keeps only the low 16 bits, high byte first: 0x1234 gives {0x12, 0x34}, and 0x12345
        // gives {0x23, 0x45} because bits above 16 are dropped by the byte casts.
        byte[] b = new byte[2];
        b[0] = (byte) (value >> 8);
        b[1] = (byte) value;

        return b;
    }

    /**
     * Used to get byte array from integer value if the integer value is of 4
     * byte. If the integer we want to send over the n/w is of two bytes better
     * use the method intToByteArray2().
     * 
     * @param value
     * @return byte[]
     */
    public static final byte[] intToByteArray(int value) {
        // Big-endian over all 32 bits: 0x01020304 gives {0x01, 0x02, 0x03, 0x04}; each cast to
        // byte keeps only the lowest 8 bits of the shifted value.
        return new byte[] { (byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value };
    }

    public static final byte[] shortToByteArray(short value) {
        // Two bytes, high byte first, so the short 0x0A0B becomes {0x0A, 0x0B}.
        return new byte[] { (byte) (value >>> 8), (byte) value };

    }

    /**
     * Merges two byte arrays
     * 
     * @param array1
     * @param array2
     * @return
     */
    public static byte[] mergeTwoByteArray(byte[] array1, byte[] array2) {
        // A null argument is treated as an empty array, so merging null with {1,2} returns a new
        // {1,2} and merging two nulls returns a zero-length array.
        if (array1 == null)
            array1 = new byte[0];
        if (array2 == null)
            array2 = new byte[0];
        byte[] array = new byte[array1.length + array2.length];
        // i is declared outside the first loop because its final value, array1.length, is the
        // start index for copying array2.
        int i = 0;
        for (i = 0; i < array1.length; i++) {
            array[i] = array1[i];
        }
        for (int j = 0; j < array2.length; j++) {
            array[i + j] = array2[j];
        }
        return array;
    }

    /**
     * Returns a byte array that contains the value of the BComponent
     * type data structure.
     * The function follows the Big Endian rule. The most significant byte is the first byte and so on.
     * 
     * @return byte[] the data structure in byte array
     */
    public byte[] toByteArrayInBigEndianFormat(BVector vector) {
        // The stream class alone fixes byte order; the tree walk in toOutputStream is shared with
        // the little-endian entry point.
        BigEndianOutputStream output_stream = new BigEndianOutputStream();
        toOutputStream(vector, output_stream);
        return output_stream.toByteArray();

    }

    /**
     * Same encoding as the BVector overload, but walks the ordered data list of an ISpyderDatatype
     * instead of component properties.
     */
    public byte[] toByteArrayInBigEndianFormat(ISpyderDatatype datatype) {
        BigEndianOutputStream output_stream = new BigEndianOutputStream();
        toOutputStream(output_stream, datatype);
        return  output_stream.toByteArray();

    }

    /**
     * Returns a byte array that contains the value of the BComponent
     * type data structure.
     * The function follows the little Endian rule. The most significant byte is the last byte and so on.
     * 
     * @return byte[] the data structure in byte array
     */
    public byte[] toByteArrayInLittleEndianFormat(BVector vector) {
        // Identical walk to the big-endian version; only the stream that does the byte ordering
        // differs.
        LittleEndianOutputStream output_stream = new LittleEndianOutputStream();
        toOutputStream(vector, output_stream);
        return  output_stream.toByteArray();

    }
    public byte[] toByteArrayInLittleEndianFormat(ISpyderDatatype datatype) {
        LittleEndianOutputStream output_stream = new LittleEndianOutputStream();
        toOutputStream(output_stream, datatype);
        return  output_stream.toByteArray();

    }

    /**
     * Sets the properties of the BComponent into the output stream.
     * This function makes recursive call if the component property has
     * BVector type property.
     * 
     * The facets are processed in the primitiveToOutputStream() method.
     * @param output_stream
     */
    private final void toOutputStream(BComponent component, IEndianOutputStream output_stream) {
        // Properties are visited in the order getPropertiesArray returns them, and that order is
        // the wire layout, so reordering or inserting properties changes every following byte.
        Property[] properties = component.getPropertiesArray();
        for (int i = 0; i < properties.length; i++) {
            BValue property_value = component.get(properties[i]);
            Type property_type = properties[i].getType();

            // Only these six types produce bytes; a property of any other type that is not a
            // BVector is skipped and writes nothing.
            if (property_type.equals(BFloat.TYPE) ||
                property_type.equals(BDynamicEnum.TYPE) ||
                property_type.equals(BString.TYPE) ||
                property_type.equals(BInteger.TYPE) ||
                property_type.equals(BBoolean.TYPE) ||
                property_type.equals(BBlob.TYPE)) {
                primitiveToOutputStream(properties[i], output_stream, component);
            } else if (property_value instanceof BVector) {
                // The mark returned before recursing is handed back afterwards, so any marking
                // done for the nested vector's bit fields does not carry over to the properties
                // that follow at this level.
                int byte_offset = output_stream.setBitFieldMark();
                toOutputStream((BComponent) property_value, output_stream);
                output_stream.resetBitFieldMark(byte_offset);
            }
        }
    }

    private final void toOutputStream(IEndianOutputStream output_stream, ISpyderDatatype value) {
    	// Entries are either SpyderDataStruct leaves or nested ISpyderDatatype values; entries of
    	// any other class are ignored, and an empty list writes nothing.
    	ArrayList data = value.getData();
    	for(int i = 0; i< data.size() ; i++){
    		Object property = data.get(i);
    		Object property_value = null;
    		
    		if(property instanceof SpyderDataStruct){
		    	Type property_type = ((SpyderDataStruct)property).getType();
		        // A leaf whose type is null or not one of the six primitives is skipped without
		        // writing.
		        if (property_type != null && (property_type.equals(BFloat.TYPE) ||
		        		property_type.equals(BDynamicEnum.TYPE) ||
		                property_type.equals(BString.TYPE) ||
		                property_type.equals(BInteger.TYPE) ||
		                property_type.equals(BBoolean.TYPE) ||
		                property_type.equals(BBlob.TYPE))) {
		        	primitiveToOutputStream((SpyderDataStruct)property, output_stream);
		        }
    		} else if(property instanceof ISpyderDatatype){
    			// Same save-and-restore of the bit-field mark as the component walk, so nested
    			// datatypes get their own mark.
    			int byte_offset = output_stream.setBitFieldMark();
                toOutputStream(output_stream, (ISpyderDatatype)property);
                output_stream.resetBitFieldMark(byte_offset);
    		}
    	}
    }
    
    /**
     * Processes the primitive data types (i.e all the properties those are not component)
     * 
     * @param dataStruct
     * @param output_stream
     */
    private final void primitiveToOutputStream(SpyderDataStruct dataStruct, IEndianOutputStream output_stream) {
        // Defaults stay in place for every branch not taken; only the variable matching the leaf's
        // type is filled and later used.
        float float_value = 0;
        String string_value = null;
        int integer_value = 0;
        boolean bool_value = false;
        int enum_value = 0;
        byte[] blob_value = null;

        if (BFloat.TYPE.equals(dataStruct.getType())) {
            float_value = ((BFloat) dataStruct.getValue()).getFloat();
        } else if (BString.TYPE.equals(dataStruct.getType())) {
            string_value = ((BString) dataStruct.getValue()).getString();
        } else if (BInteger.TYPE.equals(dataStruct.getType())) {
            integer_value = ((BInteger) dataStruct.getValue()).getInt();
        } else if (BBoolean.TYPE.equals(dataStruct.getType())) {
            bool_value = ((BBoolean) dataStruct.getValue()).getBoolean();
        } else if (BDynamicEnum.TYPE.equals(dataStruct.getType())) {
            // Enums travel as their ordinal only; the enum's range is not sent.
            enum_value = ((BDynamicEnum) dataStruct.getValue()).getEnum().getOrdinal();
        } else if (BBlob.TYPE.equals(dataStruct.getType())) {
            // copyBytes is used so the bytes handed to the stream are a separate array from the
            // one held by the blob.
            blob_value = ((BBlob) dataStruct.getValue()).copyBytes();

        }

        // The qualifiers parsed from the leaf's facets decide the wire format; the value itself
        // carries none of that information.
        BCustomeQualifiers custom_qualifiers = CustomeFacetsUtil.getQualifiers(dataStruct.getFacet());
        
        // The type is tested a second time so the value is extracted before the qualifiers are
        // read and the matching writer is chosen.
        if (BFloat.TYPE.equals(dataStruct.getType())) {
            floatOutputStream(output_stream, custom_qualifiers, float_value);
        } else if (BString.TYPE.equals(dataStruct.getType())) {
            stringOutputStream(output_stream, custom_qualifiers, string_value);
        } else if (BInteger.TYPE.equals(dataStruct.getType())) {
            integerOutputStream(output_stream, custom_qualifiers, integer_value);
        } else if (BBoolean.TYPE.equals(dataStruct.getType())) {
            booleanOutputStream(output_stream, custom_qualifiers, bool_value);
        } else if (BDynamicEnum.TYPE.equals(dataStruct.getType())) {
            enumOutputStream(output_stream, custom_qualifiers, enum_value);
        } else if (BBlob.TYPE.equals(dataStruct.getType())) {
            blobOutputStream(output_stream, custom_qualifiers, blob_value);

        }
    }
    
    /**
     * Component form of the leaf writer: reads the property's current value from the component and
     * its qualifiers from the property's facets, then dispatches exactly as the SpyderDataStruct
     * form does.
     */
    private final void primitiveToOutputStream(Property property, IEndianOutputStream output_stream, BObject component) {
    	float float_value = 0;
        String string_value = null;
        int integer_value = 0;
        boolean bool_value = false;
        int enum_value = 0;
        byte[] blob_value = null;

        if (BFloat.TYPE.equals(property.getType())) {
            // The component argument is cast to BComponent here, so a BObject that is not a
            // BComponent would fail with ClassCastException.
            float_value = ((BFloat) ((BComponent)component).get(property)).getFloat();
        } else if (BString.TYPE.equals(property.getType())) {
            string_value = ((BString) ((BComponent)component).get(property)).getString();
        } else if (BInteger.TYPE.equals(property.getType())) {
            integer_value = ((BInteger) ((BComponent)component).get(property)).getInt();
        } else if (BBoolean.TYPE.equals(property.getType())) {
            bool_value = ((BBoolean) ((BComponent)component).get(property)).getBoolean();
        } else if (BDynamicEnum.TYPE.equals(property.getType())) {
            enum_value = ((BDynamicEnum) ((BComponent)component).get(property)).getEnum().getOrdinal();
        } else if (BBlob.TYPE.equals(property.getType())) {
            blob_value = ((BBlob) ((BComponent)component).get(property)).copyBytes();

        }

        // Facets are read from the Property definition, so every instance of a component type
        // shares the same wire layout for that property.
        BCustomeQualifiers custom_qualifiers = CustomeFacetsUtil.getQualifiers(property.getFacets());
        
        if (BFloat.TYPE.equals(property.getType())) {
            floatOutputStream(output_stream, custom_qualifiers, float_value);
        } else if (BString.TYPE.equals(property.getType())) {
            stringOutputStream(output_stream, custom_qualifiers, string_value);
        } else if (BInteger.TYPE.equals(property.getType())) {
            integerOutputStream(output_stream, custom_qualifiers, integer_value);
        } else if (BBoolean.TYPE.equals(property.getType())) {
            booleanOutputStream(output_stream, custom_qualifiers, bool_value);
        } else if (BDynamicEnum.TYPE.equals(property.getType())) {
            enumOutputStream(output_stream, custom_qualifiers, enum_value);
        } else if (BBlob.TYPE.equals(property.getType())) {
            blobOutputStream(output_stream, custom_qualifiers, blob_value);

        }
    }

    /**
     * Business rules:
     * 1. The Blob size is determined from the custom size facet.
     * 
     * @param _outputStream
     * @param qualifiers
     * @param value
     */
    private final void blobOutputStream(IEndianOutputStream _outputStream, BCustomeQualifiers qualifiers, byte[] value) {
        // Only element-type ordinal 15 is accepted; the blob is written with the length taken from
        // the size qualifier, and any other ordinal throws BajaRuntimeException.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 15:
                _outputStream.writeByteArray(value, qualifiers.getSize());
                break;
            default:
                throw new BajaRuntimeException("Invalid datatype for LonString.");
        }
    }

    /**
     * Business rules
     * 1. Calculate the value according to the resolution and offset.
     * 2. Validate the data type.
     * 
     * @param _outputStream
     * @param qualifiers
     * @param value
     */
    private final void floatOutputStream(IEndianOutputStream _outputStream, BCustomeQualifiers qualifiers, float value) {
        int int_value;
        float float_value = value;

        // A NaN value is replaced by the configured invalid value when one exists; with no invalid
        // value, NaN falls through to scaling, stays NaN and the int cast below yields 0.
        if (qualifiers.hasInvalidValue() && Float.isNaN(value)) {
            float_value = qualifiers.getInvalidValue();
        } else {
            // Scales to raw units: value 20.0 with offset 10 and resolution 0.5 gives (20 + 10) /
            // 0.5 = 60.
            float_value = ((value + qualifiers.getOffset()) / qualifiers.getResolution());
        }
        // The cast truncates toward zero, so 60.9 becomes 60 and -3.7 becomes -3; only case 8
        // keeps the fraction.
        int_value = (int) float_value;

        // Ordinal 2 is handled exactly like ordinal 0, and the six ordinals grouped below all
        // write four unsigned bytes; 14 and 15 fall to the exception.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 0:
                _outputStream.writeUnsigned8(int_value);
                break;
            case 1:
                _outputStream.writeSigned8(int_value);
                break;
            case 2:
                _outputStream.writeUnsigned8(int_value);
                break;
            case 3:
                _outputStream.writeSigned16(int_value);
                break;
            case 4:
                _outputStream.writeUnsigned16(int_value);
                break;
            case 5:
                _outputStream.writeSigned32(int_value);
                break;
            case 6:
            case 7:
            case 9:
            case 10:
            case 11:
            case 16:
                _outputStream.writeUnsigned32(int_value);
                break;
            case 8:
                // The scaled but untruncated float is written here, not int_value.
                _outputStream.writeFloat(float_value);
                break;
            case 12:
                // Bit-field writes take their position from the byte offset, bit offset and size
                // qualifiers rather than from the stream's current position.
                _outputStream.writeBit(int_value, qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 13:
                _outputStream.writeSignedBit(int_value, qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            default:
                throw new RuntimeException("Invalid datatype for Float " + qualifiers.getElemtype());
        }
    }

    /**
     * Business Rule:
     * 1. Validate the data type
     *  
     * @param _outputStream
     * @param qualifiers
     * @param value
     */
    private final void integerOutputStream(IEndianOutputStream _outputStream, BCustomeQualifiers qualifiers, int value) {
        // Integers accept ordinals 0 to 5, 12, 13 and 16; no scaling is applied, and the value is
        // passed unchanged to the width-specific writer.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 0:
                _outputStream.writeUnsigned8(value);
                break;
            case 1:
                _outputStream.writeSigned8(value);
                break;
            case 2:
                _outputStream.writeUnsigned8(value);
                break;
            case 3:
                _outputStream.writeSigned16(value);
                break;
            case 4:
                _outputStream.writeUnsigned16(value);
                break;
            case 5:
                _outputStream.writeSigned32(value);
                break;
            case 12:
                _outputStream.writeBit(value, qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 13:
                _outputStream.writeSignedBit(value, qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 16:
                _outputStream.writeUnsigned32(value);
                break;
            default:
                throw new RuntimeException("Invalid datatype for BInteger.");
        }
    }

    /**
     * Business rule:
     * 1. The String qualifier is applicable only for Lon String Character array.
     * 2. The String length is obtained from the custom length facet.
     * 
     * @param _outputStream
     * @param qualifiers
     * @param value
     */
    private final void stringOutputStream(IEndianOutputStream _outputStream, BCustomeQualifiers qualifiers, String value) {
        // Only ordinal 14 is valid; the string is written with the fixed length from the length
        // qualifier.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 14:
                _outputStream.writeCharArray(value, qualifiers.getLength());
                break;
            default:
                throw new RuntimeException("Invalid datatype for BString.");
        }
    }

    /**
     * Writes an enum ordinal; only a few element types are accepted, any other
     * element type throws.
     * 
     * @param _outputStream
     * @param qualifiers
     * @param value
     */
    private final void enumOutputStream(IEndianOutputStream _outputStream, BCustomeQualifiers qualifiers, int value) {
        // Enums accept ordinals 7, 9 and 10 only; ordinal 7 writes the ordinal as a signed byte,
        // and 9 and 10 write it into a bit field.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 7:
                _outputStream.writeSigned8(value);
                break;
            case 9:
                _outputStream.writeBit(value, qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 10:
                _outputStream.writeSignedBit(value, qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            default:
                throw new RuntimeException("Invalid datatype for Enum Type.");
        }
    }

    /**
     * Applied rules:
     * 1. Boolean can be Boolean or Boolean bit data type
     * 
     * @param _outputStream
     * @param qualifiers
     * @param value
     */
    private final void booleanOutputStream(IEndianOutputStream _outputStream, BCustomeQualifiers qualifiers, boolean value) {
        boolean bool_value = value;

        // Ordinal 6 writes a whole boolean, ordinal 11 packs it into a bit field at the
        // qualifier-given position; any other ordinal throws.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 6:
                _outputStream.writeBoolean(bool_value);
                break;
            case 11:
                _outputStream.writeBooleanBit(bool_value, qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            default:
                throw new RuntimeException("Invalid datatype for BBoolean.");
        }
    }

    /**
     * Parses the input byte array into the given component following the Big Endian rule:
     * MSB is considered as the first byte (most left) and LSB is last byte.
     *  
     * @param data the input byte array
     * @param component the component object where the parsed information will be forwarded to
     */
    public void fromByteArrayInBigEndianFormat(byte[] data, BVector component) {
        // Decodes in place: the existing properties of component are overwritten, and no new
        // component is created.
        fromInputStream(new BigEndianInputStream(data), component);
    }

    /**
     * Same in-place decode for an ISpyderDatatype, where each leaf struct receives its decoded
     * value.
     */
    public void fromByteArrayInBigEndianFormat(byte[] data, ISpyderDatatype component) {
        fromInputStream(new BigEndianInputStream(data), component);
    }

    public void fromByteArrayInLittleEndianFormat(byte[] data, ISpyderDatatype component) {
        fromInputStream(new LittleEndianInputStream(data), component);
    }

    public void fromByteArrayInLittleEndianFormat(byte[] data, BVector component) {
        fromInputStream(new LittleEndianInputStream(data), component);
    }

    /**
     * The algorithm is like following:
     * Check the type of the property.
     * If the type is not any of primitive one then check if the property value is instance of BVector
     * For an instance of BVector, make a recursive call.
     * For primitive data type, call primitiveFromInputStream() method.
     * @param _inputStream
     * @param component
     */
    private final void fromInputStream(IEndianInputStream _inputStream, BComponent component) {
        // Properties are read in the same order the encoder writes them, so the byte array must
        // match the component's layout exactly.
        Property[] properties = component.getPropertiesArray();
        for (int i = 0; i < properties.length; i++) {
            BValue property_value = component.get(properties[i]);
            Type property_type = properties[i].getType();

            // The same six-type filter as encoding keeps reads aligned with writes; properties
            // outside it consume no bytes.
            if (property_type.equals(BFloat.TYPE) ||
                property_type.equals(BDynamicEnum.TYPE) ||
                property_type.equals(BString.TYPE) ||
                property_type.equals(BInteger.TYPE) ||
                property_type.equals(BBoolean.TYPE) ||
                property_type.equals(BBlob.TYPE)) {
                primitiveFromInputStream(properties[i], _inputStream, component);
            } else if (property_value instanceof BVector) {
                // The mark is saved before and restored after the nested vector, mirroring the
                // encoder so bit-field positions line up on both sides.
                int byte_offset = _inputStream.setBitFieldMark();
                fromInputStream(_inputStream, (BComponent) property_value);
                _inputStream.resetBitFieldMark(byte_offset);
            }
        }
    }

    private final void fromInputStream(IEndianInputStream _inputStream, ISpyderDatatype component) {
    	// Walks the data list in order; entries that are neither leaves nor nested datatypes are
    	// skipped without reading.
    	ArrayList data = component.getData();
    	for(int i = 0; i< data.size() ; i++){
    		Object property = data.get(i);
    		Object property_value = null;
    		
    		if(property instanceof SpyderDataStruct){
		    	Type property_type = ((SpyderDataStruct)property).getType();
		    	 // Leaves with a null or unsupported type consume no bytes, matching the encoder.
		    	 if (property_type != null && (property_type.equals(BFloat.TYPE) ||
		         		property_type.equals(BDynamicEnum.TYPE) ||
		                 property_type.equals(BString.TYPE) ||
		                 property_type.equals(BInteger.TYPE) ||
		                 property_type.equals(BBoolean.TYPE) ||
		                 property_type.equals(BBlob.TYPE))) {
		        	primitiveFromInputStream((SpyderDataStruct)property, _inputStream);
		        }
    		} else if(property instanceof ISpyderDatatype){
    			int byte_offset = _inputStream.setBitFieldMark();
    			fromInputStream(_inputStream, (ISpyderDatatype)property);
                _inputStream.resetBitFieldMark(byte_offset);
    		}
    	}
    }
    
    /**
     * The algorithm for this method is like following:
     * 1. Check the property type and retrieve data accordingly.
     * 2. Set the value on the component using the noWrite context.
     *  
     * @param _inputStream
     * @param _componentProperty
     * @param component
     */
    private final void primitiveFromInputStream(Property _componentProperty, IEndianInputStream _inputStream,
    		BComponent component) {
        float float_value = 0;
        String string_value = null;
        int integer_value = 0;
        boolean bool_value = false;
        int enum_value = 0;
        BBlob blob_value = null;
        BValue property_value = null;

        // Qualifiers come from the property's facets, so an element-type ordinal that the matching
        // reader does not accept throws before any value is set.
        BCustomeQualifiers custom_facets = CustomeFacetsUtil.getQualifiers(_componentProperty.getFacets());

        // Floats go through floatFromInputStream, which applies resolution and offset or maps the
        // invalid value to NaN.
        if (BFloat.TYPE.equals(_componentProperty.getType())) {
        	property_value = (BFloat.make(floatFromInputStream(_inputStream, custom_facets)));
        } else if (BString.TYPE.equals(_componentProperty.getType())) {
            string_value = stringFromInputStream(_inputStream, custom_facets);
            property_value = (BString.make(string_value));
        } else if (BInteger.TYPE.equals(_componentProperty.getType())) {
            integer_value = integerFromInputStream(_inputStream, custom_facets);
            property_value = (BInteger.make(integer_value));
        } else if (BBoolean.TYPE.equals(_componentProperty.getType())) {
            bool_value = booleanFromInputStream(_inputStream, custom_facets);
            property_value = (BBoolean.make(bool_value));
        } else if (BDynamicEnum.TYPE.equals(_componentProperty.getType())) {
        	enum_value = enumFromInputStream(_inputStream, custom_facets);
        	// Only the ordinal is restored; the enum is created without a range.
        	property_value = (BDynamicEnum.make(enum_value));
        } else if (BBlob.TYPE.equals(_componentProperty.getType())) {
            blob_value = blobFromInputStream(_inputStream, custom_facets);
            property_value = blob_value;
        }
        
        // The value is set with contextNoWrite, which carries the facet noWrite=true; for a type
        // outside the six, property_value would stay null, which the caller's filter prevents.
        component.set(_componentProperty, property_value, contextNoWrite);
    }

    private final void primitiveFromInputStream(SpyderDataStruct component, IEndianInputStream _inputStream) {
        float float_value = 0;
        String string_value = null;
        int integer_value = 0;
        boolean bool_value = false;
        int enum_value = 0;
        BBlob blob_value = null;
        BValue property_value = null;

        // Qualifiers are read from the leaf's own facet, the counterpart of getFacets on a
        // Property.
        BCustomeQualifiers custom_facets = CustomeFacetsUtil.getQualifiers(component.getFacet());

        if (BFloat.TYPE.equals(component.getType())) {
        	property_value = (BFloat.make(floatFromInputStream(_inputStream, custom_facets)));
        } else if (BString.TYPE.equals(component.getType())) {
        	string_value = stringFromInputStream(_inputStream, custom_facets);
            property_value = (BString.make(string_value));
        } else if (BInteger.TYPE.equals(component.getType())) {
        	integer_value = integerFromInputStream(_inputStream, custom_facets);
            property_value = (BInteger.make(integer_value));
        } else if (BBoolean.TYPE.equals(component.getType())) {
        	bool_value = booleanFromInputStream(_inputStream, custom_facets);
            property_value = (BBoolean.make(bool_value));
        } else if (BDynamicEnum.TYPE.equals(component.getType())) {
        	enum_value = enumFromInputStream(_inputStream, custom_facets);
        	property_value = (BDynamicEnum.make(enum_value));
        } else if (BBlob.TYPE.equals(component.getType())) {
            blob_value = blobFromInputStream(_inputStream, custom_facets);
            property_value = blob_value;
        }
        
        // The value and the noWrite context are stored separately on the struct rather than passed
        // together in one set call.
        component.setValue(property_value);
        component.setContext(contextNoWrite);
    }
    /**
     * Applied Rule:
     * 1. The blob property is read into Byte array. The byte array length is obtained from size facet. 
     *   
     * @param _inputStream
     * @param qualifiers
     * @return
     */
    private final BBlob blobFromInputStream(IEndianInputStream _inputStream, BCustomeQualifiers qualifiers) {
        BBlob blob_data = null;
        // Ordinal 15 reads exactly size-qualifier bytes into a new blob; other ordinals throw
        // BajaRuntimeException.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 15:
                blob_data = BBlob.make(_inputStream.readByteArray(qualifiers.getSize()));
                break;
                default:
                throw new BajaRuntimeException("Invalid datatype for LonString.");
        }
        return blob_data;
    }

    /**
     * Applied rules:
     * 1. Parsing involves examination of Elementary data type.
     * 2. En Invalid value is registered as Not A Number.
     *  
     * @param _inputStream
     * @param qualifiers
     * @return
     */
    private final float floatFromInputStream(IEndianInputStream _inputStream, BCustomeQualifiers qualifiers) {
        float float_value = 0.0f;

        // Float reads accept ordinals 0 to 5, 8, 12, 13 and 16; the raw value is widened to float
        // before the invalid-value test and scaling below.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 0:
                float_value = _inputStream.readUnsigned8();
                break;
            case 1:
                float_value = _inputStream.readSigned8();
                break;
            case 2:
                float_value = _inputStream.readUnsigned8();
                break;
            case 3:
                float_value = _inputStream.readSigned16();
                break;
            case 4:
                float_value = _inputStream.readUnsigned16();
                break;
            case 5:
                float_value = _inputStream.readSigned32();
                break;
            case 8:
                float_value = _inputStream.readFloat();
                break;
            case 12:
                float_value = _inputStream.readBit(qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 13:
                float_value = _inputStream.readSignedBit(qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 16:
                float_value = _inputStream.readUnsigned32();
                break;
            default:
                throw new RuntimeException("Invalid datatype for Float.");
        }
        // The invalid-value test compares the raw value before scaling, so raw 255 with invalid
        // value 255 becomes NaN rather than a scaled number.
        if (qualifiers.hasInvalidValue() && float_value == qualifiers.getInvalidValue()) {
            float_value = Float.NaN;
        } else {
            // Inverse of the encoder's scaling: raw 60 with resolution 0.5 and offset 10 gives 60
            // * 0.5 - 10 = 20.0.
            float_value = float_value * qualifiers.getResolution() - qualifiers.getOffset();
        }

        return float_value;
    }

    /**
     * Applied rule:
     * 1. If data is string then it can be of Element data type Character array. Else an exception is thrown.   
     * 2. Data is read into char array. The size is retrieved from Custom Length facet.
     *  
     * @param _inputStream
     * @param qualifiers
     * @return
     */
    private final String stringFromInputStream(IEndianInputStream _inputStream, BCustomeQualifiers qualifiers) {
        String string_data = null;
        // Ordinal 14 reads a fixed number of characters given by the length qualifier; any other
        // ordinal throws.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 14:
                string_data = _inputStream.readCharArray(qualifiers.getLength());
                break;
            default:
                throw new RuntimeException("Invalid datatype for String.");
        }

        return string_data;
    }

    /**
     * Applied rule: 
     * 1. The integer value is read according to the element data type; unsupported
     *    element types throw an exception.
     * 
     * @param _inputStream
     * @param qualifiers
     * @return
     */
    private final int integerFromInputStream(IEndianInputStream _inputStream, BCustomeQualifiers qualifiers) {
        int integer_data = 0;
        // No resolution or offset is applied to integers; the raw value is returned as read.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 0:
                integer_data = _inputStream.readUnsigned8();
                break;
            case 1:
                integer_data = _inputStream.readSigned8();
                break;
            case 2:
                integer_data = _inputStream.readUnsigned8();
                break;
            case 3:
                integer_data = _inputStream.readSigned16();
                break;
            case 4:
                integer_data = _inputStream.readUnsigned16();
                break;
            case 5:
                integer_data = _inputStream.readSigned32();
                break;
            // These ordinals all read four unsigned bytes and cast the result to int.
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 16:
                integer_data = (int) _inputStream.readUnsigned32();
                break;
            // Bit-field reads take byte offset, bit offset and size from the qualifiers, as the
            // matching writer does.
            case 12:
                integer_data = _inputStream.readBit(qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 13:
                integer_data = _inputStream.readSignedBit(qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            default:
                throw new RuntimeException("Invalid datatype for Integer.");
        }

        return integer_data;
    }

    /**
     * Applied Business rules:
     * 1. Boolean can be Boolean Bit or Boolean Data Types.
     * 
     * @param _inputStream
     * @param qualifiers
     * @return
     */
    private final boolean booleanFromInputStream(IEndianInputStream _inputStream, BCustomeQualifiers qualifiers) {
        boolean bool_data = false;

        // Ordinal 6 reads a whole boolean and ordinal 11 a single bit field; both match
        // booleanOutputStream.
        switch (qualifiers.getElemtype().getOrdinal()) {
            case 6:
                bool_data = _inputStream.readBoolean();
                break;
            case 11:
                bool_data = _inputStream.readBooleanBit(qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            default:
                throw new RuntimeException("Invalid datatype for Boolean.");
        }

        return bool_data;
    }

    /**
     * Reads an enum ordinal in the format chosen by the element type, accepting the same three
     * ordinals as enumOutputStream, 7, 9 and 10, and throwing on any other.
     */
    private final int enumFromInputStream(IEndianInputStream _inputStream, BCustomeQualifiers qualifiers) {
        int enum_data = 0;

        switch (qualifiers.getElemtype().getOrdinal()) {
            case 7:
                enum_data = _inputStream.readSigned8();
                break;
            case 9:
                enum_data = _inputStream.readBit(qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            case 10:
                enum_data = _inputStream.readSignedBit(qualifiers.getByteOffset(), qualifiers.getBitOffset(),
                    qualifiers.getSize());
                break;
            default:
                throw new RuntimeException("Invalid datatype for Enum.");
        }

        return enum_data;
    }

    /**
     * Reads exactly the first four bytes, high byte first; {0x3F, 0x80, 0x00, 0x00} gives 1.0f,
     * and an array shorter than four throws ArrayIndexOutOfBoundsException.
     */
    public static float convertByteArrayToF32(byte[] byteArray) {
        // Reassemble the IEEE 754 bits written by convertF32ToByteArray
        return Float.intBitsToFloat(((byteArray[0] << 24) & 0xFF000000) | ((((byteArray[1]) & 0xFF) << 16) & 0xFF0000)
            | ((((byteArray[2]) & 0xFF) << 8) & 0xFF00) | ((byteArray[3]) & 0xFF));
    }

    /**
     * Two bytes, high byte first, read as unsigned: {0x01, 0x02} gives 258 and {0xFF, 0xFF} gives
     * 65535, never a negative value.
     */
    public static int convertByteArrayToInt(byte[] byteArray) {
        return (((byteArray[0] & 0xFF) << 8) | (byteArray[1] & 0xFF));
    }

    /**
     * The char 'A' (0x0041) gives {0x00, 0x41}.
     */
    public static byte[] convertCharToBigEndianByteArray(char value) {
        byte[] res = new byte[2];
        res[0] = (byte) ((value & 0xff00) >> 8);
        res[1] = (byte) (value & 0xff);
        return res;
    }

    /**
     * Same char split with the low byte first: 'A' (0x0041) gives {0x41, 0x00}.
     */
    public static byte[] convertCharToLittleEndianByteArray(char value) {
        byte[] res = new byte[2];
        res[0] = (byte) (value & 0xff);
        res[1] = (byte) ((value & 0xff00) >> 8);
        return res;
    }

    /**
     * The IEEE 754 bits of the float, high byte first: 1.0f gives {0x3F, 0x80, 0x00, 0x00}, the
     * exact input convertByteArrayToF32 expects.
     */
    public static byte[] convertF32ToByteArray(float floatNumber) {
        int intNumber = Float.floatToIntBits(floatNumber);
        byte res[] = new byte[4];

        // The arithmetic shift can leave sign bits above the low byte for negative floats, but the
        // byte cast discards them, so the result is still correct.
        res[0] = (byte) ((intNumber & 0xFF000000) >> 24);
        res[1] = (byte) ((intNumber & 0xFF0000) >> 16);
        res[2] = (byte) ((intNumber & 0xFF00) >> 8);
        res[3] = (byte) (intNumber & 0xFF);

        return res;
    }
    
    /* initialize a 'noWrite' BContext */
  	private final void initContextNoWrite() {
  		// Builds the context shared by both decoding paths, holding this instance and a facet
  		// noWrite=true.
  		contextNoWrite = new NoWriteContext(this, BFacets.make("noWrite", true));
  	}

  	/**
  	 * The constructor must create contextNoWrite because every decode call passes it to set or
  	 * setContext; decoding on an instance built any other way would pass null.
  	 */
  	public ByteArrayConversionUtil() { initContextNoWrite(); }


}
