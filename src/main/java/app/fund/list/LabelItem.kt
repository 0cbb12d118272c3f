package app.fund.list

//labelName 标签文字
//textColor 文字颜色
//width 宽
//height 高
//checked 是否选中
class LabelItem(val labelName: String, val textColor: Int, val width: Int, val height: Int, val checked: Boolean = false){

}
