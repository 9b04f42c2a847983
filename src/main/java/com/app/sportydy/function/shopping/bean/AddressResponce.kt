/*
 * Maps an address list response, and each Data splits its detailedAddress into a region part and a
 * detail part. getCity and getDetalAddress rerun dealAddress on every call, so they reflect the
 * current field values.
 */
package com.app.sportydy.function.shopping.bean

data class AddressResponce(
   var data: MutableList<Data>?,
   var errmsg: String?,
   var errno: Int?
) {
    data class Data(
        var address: String?,
        var areaId: String?,
        var areaName: String?,
        var cityId: String?,
        var cityName: String?,
        var deleted: Boolean?,
        var detailedAddress: String?,
        var id: String?,
        var isDefault: Boolean?,
        var mobile: String?,
        var name: String?,
        var provinceId: String?,
        var provinceName: String?,
        var userId: String?
    ) {
        var address1: String?=null
        var address2: String?=null
        /**
         * Example: "CityA Street 5" splits into address1 "CityA" and address2 "Street"; with no
         * space, address2 is the whole detailedAddress.
         */
        private fun dealAddress() {
            var split = detailedAddress?.split(" ")
            if (split?.size?:0>1){
                address1=split?.get(0)
                address2=split?.get(1)?:null
            }else{
                // If province or city is null, address1 keeps any earlier value.
                if (provinceName!=null&&cityName!=null){
                    address1=provinceName + cityName+(areaName?:"")
                }
                address2=detailedAddress
            }

        }
        fun getCity():String?{
            dealAddress()
            return address1
        }
        fun getDetalAddress():String?{
            dealAddress()
            return address2
        }



    }
}
